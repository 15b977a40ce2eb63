package com.taldenex.app

import android.content.Context
import org.json.JSONArray

// Guarda los perfiles IPTV en SharedPreferences como JSONArray.

object IptvProfileManager {

    private const val PREFS_NAME   = "iptv_profiles_prefs"
    private const val KEY_PROFILES = "profiles_json"

    // ─── Obtener todos los perfiles ──────────────────────────────────────────
    // Lee el JSONArray guardado y lo convierte a lista de IptvProfile;
    // si falla el parseo, devuelve los perfiles leídos hasta ese punto
    fun getAll(context: Context): List<IptvProfile> {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A missing key reads as an empty array, so a first run yields an empty list.
        val jsonString = prefs.getString(KEY_PROFILES, "[]") ?: "[]"
        val lista = mutableListOf<IptvProfile>()
        // A bad entry stops the loop: profiles before it are returned, and that entry and all
        // after it are left out.
        return try {
            val jsonArray = JSONArray(jsonString)
            for (i in 0 until jsonArray.length()) {
                lista.add(IptvProfile.fromJson(jsonArray.getJSONObject(i)))
            }
            lista
        } catch (e: Exception) {
            lista
        }
    }

    // ─── Agregar perfil nuevo ────────────────────────────────────────────────
    // Crea el objeto con timestamp como id, lo agrega a la lista y guarda
    fun add(context: Context, name: String, dns: String, username: String, password: String): IptvProfile {
        // The whole list is read, changed and written back, so after a parse failure only the
        // readable profiles are saved with the new one.
        val lista = getAll(context).toMutableList()
        // Ids are currentTimeMillis values, distinct only when adds happen in different
        // milliseconds.
        val profile = IptvProfile(
            id = System.currentTimeMillis(),
            name = name,
            dns = dns,
            username = username,
            password = password
        )
        lista.add(profile)
        saveAll(context, lista)
        return profile
    }

    // ─── Eliminar perfil por id ──────────────────────────────────────────────
    fun delete(context: Context, id: Long) {
        // Deleting an id that is not present rewrites the list unchanged.
        val lista = getAll(context).filter { it.id != id }
        saveAll(context, lista)
    }

    // ─── Obtener un perfil por id ────────────────────────────────────────────
    fun getById(context: Context, id: Long): IptvProfile? {
        // Returns the first profile with this id, or null when none matches.
        return getAll(context).find { it.id == id }
    }

    // ─── Guardar la lista completa en SharedPreferences ─────────────────────
    private fun saveAll(context: Context, profiles: List<IptvProfile>) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val jsonArray = JSONArray()
        for (profile in profiles) {
            jsonArray.put(profile.toJson())
        }
        // apply() writes to disk in the background but updates the in-memory value at once, so an
        // immediate getAll sees the change.
        prefs.edit().putString(KEY_PROFILES, jsonArray.toString()).apply()
    }
}
