/*
 * Holds eight optional lists of HomeItem, one per category, each read by Gson from the JSON key of
 * the same name.
 */
package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Every list defaults to null, so a category missing from the JSON stays null rather than empty,
 * and callers must null-check each one.
 */
data class HomeSecciones(
    @SerializedName("peliculas") val peliculas: List<HomeItem>? = null,
    @SerializedName("series") val series: List<HomeItem>? = null,
    @SerializedName("animes") val animes: List<HomeItem>? = null,
    @SerializedName("documentales") val documentales: List<HomeItem>? = null,
    @SerializedName("conciertos") val conciertos: List<HomeItem>? = null,
    @SerializedName("musica") val musica: List<HomeItem>? = null,
    @SerializedName("radio") val radio: List<HomeItem>? = null,
    @SerializedName("canales") val canales: List<HomeItem>? = null
)
