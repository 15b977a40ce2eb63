package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * An anime in lists and in its detail; like a series, it plays from its chapters.
 */
data class Anime(
    @SerializedName("id")          val id: Int = 0,
    @SerializedName("titulo")      val titulo: String = "",
    @SerializedName("imagen")      val imagen: String = "",
    @SerializedName("categoria")   val categoria: String = "",
    @SerializedName("descripcion") val descripcion: String = "",
    @SerializedName("trailer")     val trailer: String = ""
)
