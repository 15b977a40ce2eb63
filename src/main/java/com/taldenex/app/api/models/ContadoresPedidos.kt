package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Request counts per estado as the server sends them; absent ones read as 0.
 */
data class ContadoresPedidos(
    @SerializedName("pendiente")  val pendiente: Int = 0,
    @SerializedName("proceso")    val proceso: Int = 0,
    @SerializedName("completado") val completado: Int = 0,
    @SerializedName("cancelado")  val cancelado: Int = 0
)
