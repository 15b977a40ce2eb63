/*
 * Describes a user's account profile as read from JSON, with SerializedName mapping snake_case
 * keys such as fecha_vencimiento onto camelCase properties.
 */
package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

data class UsuarioPerfil(
    val id: Int = 0,
    val username: String = "",
    @SerializedName("fecha_vencimiento") val fechaVencimiento: String = "",
    @SerializedName("dias_restantes") val diasRestantes: Int = 0,
    @SerializedName("max_devices") val maxDevices: Int = 1,
    @SerializedName("dispositivos_usados") val dispositivosUsados: Int = 0,
    val whatsapp: String = "",
    val estado: String = ""
)
