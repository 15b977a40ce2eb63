/*
 * Maps a login reply from JSON through Gson; usuario nests a UsuarioLogin, and snake_case keys are
 * renamed.
 */
package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Every default is false or null, so a key missing from the reply leaves ok false and the other
 * fields null.
 */
data class LoginResponse(
    @SerializedName("ok") val ok: Boolean = false,
    @SerializedName("error") val error: String? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("expira") val expira: String? = null,
    @SerializedName("usuario") val usuario: UsuarioLogin? = null,
    @SerializedName("codigo") val codigo: String? = null,
    @SerializedName("fecha_vencimiento") val fechaVencimiento: String? = null,
    @SerializedName("whatsapp") val whatsapp: String? = null,
    @SerializedName("max_devices") val maxDevices: Int? = null
)
