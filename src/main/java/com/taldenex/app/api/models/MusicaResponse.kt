package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Music is not paged; lists default to empty when absent.
 */
data class MusicaResponse(
    @SerializedName("ok")         val ok: Boolean = false,
    @SerializedName("error")      val error: String? = null,
    @SerializedName("categorias") val categorias: List<String> = emptyList(),
    @SerializedName("musica")     val musica: List<Cancion> = emptyList()
)
