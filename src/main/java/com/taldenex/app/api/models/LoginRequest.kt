/*
 * Holds the login payload that Gson writes, with deviceId and deviceName sent under snake_case
 * keys.
 */
package com.taldenex.app.api.models

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("username") val username: String,
    @SerializedName("pin") val pin: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("device_name") val deviceName: String
)
