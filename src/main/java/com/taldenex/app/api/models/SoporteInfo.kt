package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Support contact from app_config; whatsapp stays null when the key is absent.
 */
data class SoporteInfo(
    @SerializedName("whatsapp") val whatsapp: String? = null
)
