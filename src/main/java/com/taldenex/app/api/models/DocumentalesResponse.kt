package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Documentaries are not paged, so there is no page count.
 */
data class DocumentalesResponse(
    @SerializedName("ok")           val ok: Boolean = false,
    @SerializedName("error")        val error: String? = null,
    @SerializedName("categorias")   val categorias: List<String> = emptyList(),
    @SerializedName("documentales") val documentales: List<Documental> = emptyList()
)
