/*
 * Models a JSON reply holding Radio entries plus ok, error, total and paises keys; absent keys
 * fall back to false, null, zero or empty lists.
 */
package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

data class RadiosResponse(
    @SerializedName("ok")      val ok: Boolean = false,
    @SerializedName("error")   val error: String? = null,
    @SerializedName("total")   val total: Int = 0,
    @SerializedName("paises")  val paises: List<String> = emptyList(),
    @SerializedName("radios")  val radios: List<Radio> = emptyList()
)
