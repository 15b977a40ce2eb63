package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * pelicula stays null when the server does not find the id.
 */
data class PeliculaDetalleResponse(
    @SerializedName("ok")       val ok: Boolean = false,
    @SerializedName("error")    val error: String? = null,
    @SerializedName("pelicula") val pelicula: Pelicula? = null
)
