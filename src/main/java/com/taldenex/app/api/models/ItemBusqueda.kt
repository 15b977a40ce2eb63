/*
 * Maps a flat JSON object with six keys onto properties through Gson.
 */
package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Missing keys fall back to 0 or empty strings, never null.
 */
data class ItemBusqueda(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("titulo") val titulo: String = "",
    @SerializedName("imagen") val imagen: String = "",
    @SerializedName("categoria") val categoria: String = "",
    @SerializedName("tipo") val tipo: String = "",
    @SerializedName("url") val url: String = ""
)
