package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * A film as the list and the detail call send it; every field has a default, so a missing key
 * reads as 0 or an empty string.
 */
data class Pelicula(
    @SerializedName("id")          val id: Int = 0,
    @SerializedName("titulo")      val titulo: String = "",
    @SerializedName("imagen")      val imagen: String = "",
    @SerializedName("categoria")   val categoria: String = "",
    @SerializedName("descripcion") val descripcion: String = "",
    @SerializedName("url")         val url: String = "",
    @SerializedName("trailer")     val trailer: String = ""
)
