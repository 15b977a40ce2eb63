package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * A TV channel; urls holds the main stream first and its backups after it.
 */
data class Canal(
    @SerializedName("id")     val id: Int = 0,
    @SerializedName("nombre") val nombre: String = "",
    @SerializedName("logo")   val logo: String = "",
    @SerializedName("pais")   val pais: String = "",
    @SerializedName("urls")   val urls: List<String> = emptyList()
) {
    /** The urls joined by "|", the form the player screens split again. */
    val urlsPipe: String get() = urls.joinToString("|")
}
