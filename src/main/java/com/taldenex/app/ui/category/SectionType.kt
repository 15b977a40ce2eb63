package com.taldenex.app.ui.category

// Secciones del catálogo; el nombre de la constante viaja como EXTRA_TIPO.
enum class SectionType {
    /**
     * HomeActivity sends ADULTOS and PEDIDOS to their own screens. All others open
     * CategoryActivity.
     */
    PELICULAS, SERIES, ANIMES, DOCUMENTALES, CONCIERTOS, MUSICA, RADIO, CANALES, ADULTOS, PEDIDOS
}
