/*
 * Configuration reply that Gson fills from JSON, mapping each key through @SerializedName.
 */
package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep defaults: ok false, rest null; key soporte lands in soporteInfo.
 */
data class AppConfigResponse(
    @SerializedName("ok") val ok: Boolean = false,
    @SerializedName("error") val error: String? = null,
    @SerializedName("mantenimiento") val mantenimiento: Mantenimiento? = null,
    @SerializedName("secciones") val secciones: Secciones? = null,
    @SerializedName("soporte") val soporteInfo: SoporteInfo? = null,
    @SerializedName("totales") val totales: Totales? = null
)
