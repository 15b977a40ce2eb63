package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * A poster in one of the home rows.
 */
data class HomeItem(
    @SerializedName("id")     val id: Int = 0,
    @SerializedName("titulo") val titulo: String = "",
    @SerializedName("imagen") val imagen: String = ""
)
