/*
 * Holds user account fields decoded from JSON, including an expiry date kept as raw text and
 * device limits.
 */
package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * maxDevices defaults to 1 while the other numbers default to 0, and fechaVencimiento stays an
 * unparsed string.
 */
data class UsuarioLogin(
    @SerializedName("id")                val id: Int = 0,
    @SerializedName("username")          val username: String = "",
    @SerializedName("fecha_vencimiento") val fechaVencimiento: String = "",
    @SerializedName("dias_restantes")    val diasRestantes: Int = 0,
    @SerializedName("max_devices")       val maxDevices: Int = 1,
    @SerializedName("dispositivos_usados") val dispositivosUsados: Int = 0,
    @SerializedName("whatsapp")          val whatsapp: String = ""
)
