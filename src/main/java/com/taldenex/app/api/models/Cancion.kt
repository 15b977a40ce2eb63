package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * A music track; mp3 is played directly, there is no detail screen.
 */
data class Cancion(
    @SerializedName("id")        val id: Int = 0,
    @SerializedName("nombre")    val nombre: String = "",
    @SerializedName("imagen")    val imagen: String = "",
    @SerializedName("categoria") val categoria: String = "",
    @SerializedName("mp3")       val mp3: String = ""
)
