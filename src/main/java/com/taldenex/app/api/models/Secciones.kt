/*
 * Holds thirteen Boolean flags read from JSON under keys such as peliculas, radio, adultos and
 * notificaciones, one per section key, each with its own default.
 */
package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Every flag defaults to true except adultos, which defaults to false, so a reply without a given
 * key leaves that flag true and adultos false.
 */
data class Secciones(
    @SerializedName("peliculas")      val peliculas: Boolean = true,
    @SerializedName("series")         val series: Boolean = true,
    @SerializedName("radio")          val radio: Boolean = true,
    @SerializedName("tv")             val tv: Boolean = true,
    @SerializedName("documentales")   val documentales: Boolean = true,
    @SerializedName("conciertos")     val conciertos: Boolean = true,
    @SerializedName("musica")         val musica: Boolean = true,
    @SerializedName("anime")          val anime: Boolean = true,
    @SerializedName("adultos")        val adultos: Boolean = false,
    @SerializedName("favoritos")      val favoritos: Boolean = true,
    @SerializedName("soporte")        val soporte: Boolean = true,
    @SerializedName("compartir")      val compartir: Boolean = true,
    @SerializedName("notificaciones") val notificaciones: Boolean = true
)
