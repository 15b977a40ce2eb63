package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Leaner chapter shape of documentaries: no title, the screen generates one from numero.
 */
data class CapituloDoc(
    @SerializedName("id")     val id: Int = 0,
    @SerializedName("numero") val numero: Int = 1,
    @SerializedName("url")    val url: String = ""
)
