/*
 * Form that collects a profile name, server address, user and password, checks that each is
 * non-blank after trimming, normalizes the address and stores a new profile through
 * IptvProfileManager.add before closing. Cancel closes the screen without saving anything.
 * Validation stops at the first empty field and sets an error on that field only.
 */
package com.taldenex.app

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

class IptvAddProfileActivity : AppCompatActivity() {

    private lateinit var etName: EditText
    private lateinit var etDns: EditText
    private lateinit var etUsername: EditText
    private lateinit var etPassword: EditText
    private lateinit var btnSave: Button
    private lateinit var btnCancel: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iptv_add_profile)

        etName     = findViewById(R.id.iptvEtName)
        etDns      = findViewById(R.id.iptvEtDns)
        etUsername = findViewById(R.id.iptvEtUsername)
        etPassword = findViewById(R.id.iptvEtPassword)
        btnSave    = findViewById(R.id.iptvBtnSave)
        btnCancel  = findViewById(R.id.iptvBtnCancel)

        btnSave.setOnClickListener { saveProfile() }
        btnCancel.setOnClickListener { finish() }
    }

    private fun saveProfile() {
        val name     = etName.text.toString().trim()
        val dns      = etDns.text.toString().trim()
        val username = etUsername.text.toString().trim()
        val password = etPassword.text.toString().trim()

        // Checks run in field order and return at the first failure, so with both name and
        // password empty only the name field shows an error.
        if (name.isEmpty())     { etName.error     = "Ingresa un nombre";           return }
        if (dns.isEmpty())      { etDns.error      = "Ingresa el DNS o URL del servidor"; return }
        if (username.isEmpty()) { etUsername.error = "Ingresa el usuario";          return }
        if (password.isEmpty()) { etPassword.error = "Ingresa la contraseña";       return }

        // Normalizar DNS: asegurarse de que empiece con http:// o https://
        val dnsNormalizado = when {
            dns.startsWith("http://") || dns.startsWith("https://") -> dns
            else -> "http://$dns"
        }.removeSuffix("/")  // quitar slash final

        // add gives the profile an id from the current time and rewrites the whole stored list, so
        // the profile is saved before the toast appears and the screen closes.
        IptvProfileManager.add(this, name, dnsNormalizado, username, password)
        Toast.makeText(this, "Perfil guardado", Toast.LENGTH_SHORT).show()
        finish()
    }
}
