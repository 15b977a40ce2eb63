/*
 * Reply to a favorite check: a success flag, an optional error and the es_favorito result.
 */
package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

data class VerificarFavoritoResponse(
    val ok: Boolean = false,
    val error: String? = null,
    @SerializedName("es_favorito") val esFavorito: Boolean = false
)
