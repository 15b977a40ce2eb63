package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * A chapter of a season; a blank titulo is shown as "Capítulo N".
 */
data class Capitulo(
    @SerializedName("id")     val id: Int = 0,
    @SerializedName("numero") val numero: Int = 1,
    @SerializedName("titulo") val titulo: String = "",
    @SerializedName("url")    val url: String = ""
)
