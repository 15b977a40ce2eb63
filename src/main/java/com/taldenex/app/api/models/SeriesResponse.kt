package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * One page of series, paged like the films.
 */
data class SeriesResponse(
    @SerializedName("ok")         val ok: Boolean = false,
    @SerializedName("error")      val error: String? = null,
    @SerializedName("paginas")    val paginas: Int = 1,
    @SerializedName("categorias") val categorias: List<String> = emptyList(),
    @SerializedName("series")     val series: List<Serie> = emptyList()
)
