package com.taldenex.app

import org.json.JSONObject

// ─── data class principal ────────────────────────────────────────────────────
// Cada perfil guarda los datos de acceso al servidor IPTV del usuario.
// Se guarda en SharedPreferences como JSON.

data class IptvProfile(
    val id: Long,
    val name: String,       // nombre amigable del perfil, ej: "Casa", "Oficina"
    val dns: String,        // URL base del servidor
    val username: String,   // usuario de la cuenta IPTV
    val password: String    // contraseña de la cuenta IPTV
) {
    // Convierte el objeto a JSONObject para guardar en SharedPreferences
    fun toJson(): JSONObject = JSONObject().apply {
        // These keys must match the ones read in fromJson; renaming one stops saved profiles from
        // loading.
        put("id", id)
        put("name", name)
        put("dns", dns)
        put("username", username)
        put("password", password)
    }

    /**
     * fromJson throws JSONException if a key is missing or id is not a number, which ends the loop
     * in getAll.
     */
    companion object {
        // Crea un IptvProfile desde un JSONObject al leer de SharedPreferences
        fun fromJson(json: JSONObject): IptvProfile = IptvProfile(
            id       = json.getLong("id"),
            name     = json.getString("name"),
            dns      = json.getString("dns"),
            username = json.getString("username"),
            password = json.getString("password")
        )
    }
}
