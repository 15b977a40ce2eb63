package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Favorites of every type share the search item shape, tipo telling them apart.
 */
data class FavoritosResponse(
    @SerializedName("ok")        val ok: Boolean = false,
    @SerializedName("error")     val error: String? = null,
    @SerializedName("favoritos") val favoritos: List<ItemBusqueda> = emptyList()
)
