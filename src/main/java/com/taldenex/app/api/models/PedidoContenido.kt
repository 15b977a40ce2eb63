package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * A content request; estado is "pendiente", "proceso", "completado" or "cancelado".
 */
data class PedidoContenido(
    @SerializedName("id")          val id: Int = 0,
    @SerializedName("titulo")      val titulo: String = "",
    @SerializedName("imagen")      val imagen: String = "",
    @SerializedName("solicitante") val solicitante: String = "",
    @SerializedName("estado")      val estado: String = ""
)
