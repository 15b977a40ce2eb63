/*
 * Maps an activo flag, titulo and mensaje from JSON through Gson.
 */
package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Absent keys read as inactive with empty text.
 */
data class Mantenimiento(
    @SerializedName("activo") val activo: Boolean = false,
    @SerializedName("titulo") val titulo: String = "",
    @SerializedName("mensaje") val mensaje: String = ""
)
