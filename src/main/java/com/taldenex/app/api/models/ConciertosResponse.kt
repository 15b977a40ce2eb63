package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Concerts are not paged; lists default to empty when absent.
 */
data class ConciertosResponse(
    @SerializedName("ok")         val ok: Boolean = false,
    @SerializedName("error")      val error: String? = null,
    @SerializedName("categorias") val categorias: List<String> = emptyList(),
    @SerializedName("conciertos") val conciertos: List<Concierto> = emptyList()
)
