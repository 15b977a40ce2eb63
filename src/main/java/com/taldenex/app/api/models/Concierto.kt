package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * A concert in lists and in its detail; the screen ignores trailer for concerts.
 */
data class Concierto(
    @SerializedName("id")          val id: Int = 0,
    @SerializedName("titulo")      val titulo: String = "",
    @SerializedName("imagen")      val imagen: String = "",
    @SerializedName("categoria")   val categoria: String = "",
    @SerializedName("descripcion") val descripcion: String = "",
    @SerializedName("url")         val url: String = "",
    @SerializedName("trailer")     val trailer: String = ""
)
