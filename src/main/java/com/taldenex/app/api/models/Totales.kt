/*
 * Holds item counts per category decoded from JSON, with one integer for each key such as
 * peliculas or pedidos.
 */
package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Every count defaults to 0, so a category missing from the JSON reads as zero.
 */
data class Totales(
    @SerializedName("peliculas")      val peliculas: Int = 0,
    @SerializedName("series")         val series: Int = 0,
    @SerializedName("anime")          val anime: Int = 0,
    @SerializedName("tv")             val tv: Int = 0,
    @SerializedName("documentales")   val documentales: Int = 0,
    @SerializedName("conciertos")     val conciertos: Int = 0,
    @SerializedName("musica")         val musica: Int = 0,
    @SerializedName("radio")          val radio: Int = 0,
    @SerializedName("adultos")        val adultos: Int = 0,
    @SerializedName("pedidos")        val pedidos: Int = 0
)
