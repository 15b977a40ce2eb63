/*
 * Holds the parsed adultos.php reply: a success flag, an error or message, whether a code is
 * required, and the items with their categories.
 */
package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * ok defaults to false, so a reply without that key reads as failure, and the lists stay empty
 * rather than null.
 */
data class AdultosResponse(
    @SerializedName("ok")               val ok: Boolean = false,
    @SerializedName("error")            val error: String? = null,
    @SerializedName("requiere_codigo")  val requiereCodigo: Boolean = false,
    @SerializedName("mensaje")          val mensaje: String? = null,
    @SerializedName("total")            val total: Int = 0,
    @SerializedName("categorias")       val categorias: List<String> = emptyList(),
    @SerializedName("contenido")        val contenido: List<AdultoItem> = emptyList()
)
