/*
 * Keeps a login session in a private SharedPreferences store: an API token with its expiry string,
 * a user profile record and a generated device identifier. init must run before any other call,
 * because prefs is lateinit and every accessor reads it. Writes use apply(), so they are queued
 * asynchronously rather than written at once. cerrarSesion wipes everything except the device
 * identifier, which survives logouts.
 */
package com.taldenex.app.utils

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

object SessionManager {
    private const val PREFS_NAME = "examplecorp_session"
    private const val KEY_TOKEN = "api_token"
    private const val KEY_TOKEN_EXPIRA = "token_expira"
    private const val KEY_USER_ID = "user_id"
    private const val KEY_USERNAME = "username"
    private const val KEY_FECHA_VENC = "fecha_vencimiento"
    private const val KEY_DIAS_RESTANTES = "dias_restantes"
    private const val KEY_MAX_DEVICES = "max_devices"
    private const val KEY_DISPOSITIVOS_USADOS = "dispositivos_usados"
    private const val KEY_WHATSAPP = "whatsapp"
    private const val KEY_DEVICE_ID = "device_id"

    /**
     * Set only by init; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    // --- Token ---
    fun guardarToken(token: String, expira: String) {
        // Token and expiry go into one edit, so they are committed together.
        prefs.edit().putString(KEY_TOKEN, token).putString(KEY_TOKEN_EXPIRA, expira).apply()
    }
    fun getToken(): String? = prefs.getString(KEY_TOKEN, null)
    fun getTokenExpira(): String? = prefs.getString(KEY_TOKEN_EXPIRA, null)
    /**
     * A stored empty string counts the same as no token.
     */
    fun hayToken(): Boolean = !getToken().isNullOrEmpty()

    // --- Usuario ---
    fun guardarUsuario(
        userId: Int,
        username: String,
        fechaVencimiento: String,
        diasRestantes: Int,
        maxDevices: Int,
        dispositivosUsados: Int,
        whatsapp: String
    ) {
        prefs.edit()
            .putInt(KEY_USER_ID, userId)
            .putString(KEY_USERNAME, username)
            .putString(KEY_FECHA_VENC, fechaVencimiento)
            .putInt(KEY_DIAS_RESTANTES, diasRestantes)
            .putInt(KEY_MAX_DEVICES, maxDevices)
            .putInt(KEY_DISPOSITIVOS_USADOS, dispositivosUsados)
            .putString(KEY_WHATSAPP, whatsapp)
            .apply()
    }

    /**
     * Missing values fall back to defaults: 0 for the ints and an empty string for the text,
     * except getMaxDevices, which defaults to 1.
     */
    fun getUserId(): Int = prefs.getInt(KEY_USER_ID, 0)
    fun getUsername(): String = prefs.getString(KEY_USERNAME, "") ?: ""
    fun getFechaVencimiento(): String = prefs.getString(KEY_FECHA_VENC, "") ?: ""
    fun getDiasRestantes(): Int = prefs.getInt(KEY_DIAS_RESTANTES, 0)
    fun getMaxDevices(): Int = prefs.getInt(KEY_MAX_DEVICES, 1)
    fun getDispositivosUsados(): Int = prefs.getInt(KEY_DISPOSITIVOS_USADOS, 0)
    fun getWhatsapp(): String = prefs.getString(KEY_WHATSAPP, "") ?: ""

    // --- Device ID ---
    fun getDeviceId(): String {
        var id = prefs.getString(KEY_DEVICE_ID, null)
        if (id.isNullOrEmpty()) {
            // Keeps the first 16 characters of the UUID text, hyphens included, so
            // "3f2a9c1e-7b4d-4a..." becomes "ANDROID-3F2A9C1E-7B4D-4A".
            id = "ANDROID-${UUID.randomUUID().toString().take(16).uppercase()}"
            prefs.edit().putString(KEY_DEVICE_ID, id).apply()
        }
        // Never null here, since id was either read non-empty or just assigned.
        return id!!
    }

    // --- Cerrar Sesión ---
    fun cerrarSesion() {
        // Going through getDeviceId creates an identifier if none exists, so one is always kept.
        val deviceId = getDeviceId()  // conservar device_id
        // The editor applies clear() before the puts, so the device identifier is written back
        // rather than wiped.
        prefs.edit().clear().putString(KEY_DEVICE_ID, deviceId).apply()
    }
}
