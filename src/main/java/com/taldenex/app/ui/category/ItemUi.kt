package com.taldenex.app.ui.category

// Elemento común de las grillas (catálogo, búsqueda e IPTV).
// urlDirecta solo la llevan los tipos que se reproducen sin pasar por el detalle.
data class ItemUi(
    val id: Int,
    val titulo: String,
    val imagen: String,
    val categoria: String,
    val tipo: String,
    val urlDirecta: String? = null
)
