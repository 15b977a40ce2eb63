package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Respuesta base de la API.
 */
open class BaseResponse(
    @SerializedName("ok") val ok: Boolean = false,
    @SerializedName("error") val error: String? = null,
    @SerializedName("mensaje") val mensaje: String? = null
)
