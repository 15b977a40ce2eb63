/*
 * A leaner season record that keeps only the id, the number, the CapituloDoc chapters and their
 * count as sent in JSON.
 */
package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

data class TemporadaDoc(
    @SerializedName("id")              val id: Int = 0,
    @SerializedName("numero")          val numero: Int = 1,
    @SerializedName("capitulos")       val capitulos: List<CapituloDoc> = emptyList(),
    @SerializedName("total_capitulos") val totalCapitulos: Int = 0
)
