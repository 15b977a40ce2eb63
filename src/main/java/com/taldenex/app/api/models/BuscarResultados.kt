/*
 * Search hits split into eight category lists, each holding ItemBusqueda entries filled by Gson
 * from the matching JSON key.
 */
package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * A category key absent from the reply leaves its list empty rather than null.
 */
data class BuscarResultados(
    @SerializedName("peliculas") val peliculas: List<ItemBusqueda> = emptyList(),
    @SerializedName("series") val series: List<ItemBusqueda> = emptyList(),
    @SerializedName("animes") val animes: List<ItemBusqueda> = emptyList(),
    @SerializedName("documentales") val documentales: List<ItemBusqueda> = emptyList(),
    @SerializedName("conciertos") val conciertos: List<ItemBusqueda> = emptyList(),
    @SerializedName("musica") val musica: List<ItemBusqueda> = emptyList(),
    @SerializedName("radio") val radio: List<ItemBusqueda> = emptyList(),
    @SerializedName("canales") val canales: List<ItemBusqueda> = emptyList()
)
