/*
 * Carries the token, plataforma, modelo and app_version JSON fields; only plataforma has a
 * default, so the other three must always be supplied.
 */
package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

data class RegisterDeviceRequest(
    @SerializedName("token")       val token: String,
    @SerializedName("plataforma")  val plataforma: String = "android",
    @SerializedName("modelo")      val modelo: String,
    @SerializedName("app_version") val appVersion: String
)
