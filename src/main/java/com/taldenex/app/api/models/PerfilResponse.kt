package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * usuario stays null on failure, and callers then keep the cached session values.
 */
data class PerfilResponse(
    @SerializedName("ok")      val ok: Boolean = false,
    @SerializedName("error")   val error: String? = null,
    @SerializedName("usuario") val usuario: UsuarioPerfil? = null
)
