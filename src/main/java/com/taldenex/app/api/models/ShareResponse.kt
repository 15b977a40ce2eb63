package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Text and link the app shares; both stay null when absent.
 */
data class ShareResponse(
    @SerializedName("ok")      val ok: Boolean = false,
    @SerializedName("error")   val error: String? = null,
    @SerializedName("mensaje") val mensaje: String? = null,
    @SerializedName("url")     val url: String? = null
)
