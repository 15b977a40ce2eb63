/*
 * Maps one entry of the adultos.php content list. Every field has a default, so keys missing from
 * the JSON keep them.
 */
package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

data class AdultoItem(
    @SerializedName("id")         val id: Int = 0,
    @SerializedName("nombre")     val nombre: String = "",
    @SerializedName("categoria")  val categoria: String = "",
    @SerializedName("imagen")     val imagen: String = "",
    @SerializedName("url_video")  val urlVideo: String = ""
)
