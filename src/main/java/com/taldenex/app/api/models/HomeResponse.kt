package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Home rows per section plus the banners; secciones stays null when absent.
 */
data class HomeResponse(
    @SerializedName("ok")        val ok: Boolean = false,
    @SerializedName("error")     val error: String? = null,
    @SerializedName("banners")   val banners: List<Banner> = emptyList(),
    @SerializedName("secciones") val secciones: HomeSecciones? = null
)
