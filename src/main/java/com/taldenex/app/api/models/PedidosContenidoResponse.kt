package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Counters and list default to zero and empty, so callers can use them once ok is true.
 */
data class PedidosContenidoResponse(
    @SerializedName("ok")         val ok: Boolean = false,
    @SerializedName("error")      val error: String? = null,
    @SerializedName("contadores") val contadores: ContadoresPedidos = ContadoresPedidos(),
    @SerializedName("pedidos")    val pedidos: List<PedidoContenido> = emptyList()
)
