package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * A series in lists and in its detail; it has no url of its own, playback comes from its chapters.
 */
data class Serie(
    @SerializedName("id")          val id: Int = 0,
    @SerializedName("titulo")      val titulo: String = "",
    @SerializedName("imagen")      val imagen: String = "",
    @SerializedName("categoria")   val categoria: String = "",
    @SerializedName("descripcion") val descripcion: String = "",
    @SerializedName("trailer")     val trailer: String = ""
)
