/*
 * Maps one radio station from a JSON object by its SerializedName keys; every field has a zero or
 * empty default.
 */
package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

data class Radio(
    @SerializedName("id")     val id: Int = 0,
    @SerializedName("nombre") val nombre: String = "",
    @SerializedName("pais")   val pais: String = "",
    @SerializedName("url")    val url: String = "",
    @SerializedName("imagen") val imagen: String = ""
)
