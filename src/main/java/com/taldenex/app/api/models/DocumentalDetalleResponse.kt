package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Seasons use the leaner TemporadaDoc shape and are empty for single-video documentaries.
 */
data class DocumentalDetalleResponse(
    @SerializedName("ok")         val ok: Boolean = false,
    @SerializedName("error")      val error: String? = null,
    @SerializedName("documental") val documental: Documental? = null,
    @SerializedName("temporadas") val temporadas: List<TemporadaDoc> = emptyList()
)
