/*
 * One banner entry deserialized by Gson.
 */
package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave id at 0 and text fields null.
 */
data class Banner(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("titulo") val titulo: String? = null,
    @SerializedName("imagen") val imagen: String? = null,
    @SerializedName("url") val url: String? = null
)
