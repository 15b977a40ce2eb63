/*
 * Search reply deserialized by Gson, with hits grouped in BuscarResultados.
 */
package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Absent keys give ok false, empty busqueda, total 0, null resultados.
 */
data class BuscarResponse(
    @SerializedName("ok") val ok: Boolean = false,
    @SerializedName("error") val error: String? = null,
    @SerializedName("busqueda") val busqueda: String = "",
    @SerializedName("total") val total: Int = 0,
    @SerializedName("resultados") val resultados: BuscarResultados? = null
)
