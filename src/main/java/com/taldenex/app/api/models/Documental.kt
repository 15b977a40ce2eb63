package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * A documentary is either a single video (url) or episodic (tieneTemporadas, with the seasons sent
 * by the detail call).
 */
data class Documental(
    @SerializedName("id")               val id: Int = 0,
    @SerializedName("titulo")           val titulo: String = "",
    @SerializedName("imagen")           val imagen: String = "",
    @SerializedName("categoria")        val categoria: String = "",
    @SerializedName("descripcion")      val descripcion: String = "",
    @SerializedName("url")              val url: String = "",
    @SerializedName("trailer")          val trailer: String = "",
    @SerializedName("tiene_temporadas") val tieneTemporadas: Boolean = false
)
