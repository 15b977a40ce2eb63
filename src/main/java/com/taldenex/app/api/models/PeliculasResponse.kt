package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * One page of films; paginas is the total page count, and lists default to empty when absent.
 */
data class PeliculasResponse(
    @SerializedName("ok")         val ok: Boolean = false,
    @SerializedName("error")      val error: String? = null,
    @SerializedName("paginas")    val paginas: Int = 1,
    @SerializedName("categorias") val categorias: List<String> = emptyList(),
    @SerializedName("peliculas")  val peliculas: List<Pelicula> = emptyList()
)
