package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * The seasons come beside the series, not inside it; a missing list reads as empty.
 */
data class SerieDetalleResponse(
    @SerializedName("ok")         val ok: Boolean = false,
    @SerializedName("error")      val error: String? = null,
    @SerializedName("serie")      val serie: Serie? = null,
    @SerializedName("temporadas") val temporadas: List<Temporada> = emptyList()
)
