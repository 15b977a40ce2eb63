package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * concierto stays null when the reply is the list shape or the id is not found.
 */
data class ConciertoDetalleResponse(
    @SerializedName("ok")        val ok: Boolean = false,
    @SerializedName("error")     val error: String? = null,
    @SerializedName("concierto") val concierto: Concierto? = null
)
