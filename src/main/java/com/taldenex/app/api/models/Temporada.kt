/*
 * Holds one season as decoded from JSON by Gson, with its chapters nested as Capitulo objects.
 */
package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * totalCapitulos is its own JSON field and is not computed from capitulos.size, so the two can
 * differ.
 */
data class Temporada(
    @SerializedName("id")            val id: Int = 0,
    @SerializedName("numero")        val numero: Int = 1,
    @SerializedName("titulo")        val titulo: String = "",
    @SerializedName("descripcion")   val descripcion: String = "",
    @SerializedName("capitulos")     val capitulos: List<Capitulo> = emptyList(),
    @SerializedName("total_capitulos") val totalCapitulos: Int = 0
)
