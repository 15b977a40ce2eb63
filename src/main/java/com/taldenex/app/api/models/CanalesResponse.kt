package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Channels are grouped by country, so the filter list is paises.
 */
data class CanalesResponse(
    @SerializedName("ok")      val ok: Boolean = false,
    @SerializedName("error")   val error: String? = null,
    @SerializedName("paises")  val paises: List<String> = emptyList(),
    @SerializedName("canales") val canales: List<Canal> = emptyList()
)
