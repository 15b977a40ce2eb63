package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Same shape as the series detail: the item plus its seasons beside it.
 */
data class AnimeDetalleResponse(
    @SerializedName("ok")         val ok: Boolean = false,
    @SerializedName("error")      val error: String? = null,
    @SerializedName("anime")      val anime: Anime? = null,
    @SerializedName("temporadas") val temporadas: List<Temporada> = emptyList()
)
