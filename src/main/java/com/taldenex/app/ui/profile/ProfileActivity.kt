/*
 * Shows the signed-in user's account details, refreshes them from the server, offers a WhatsApp
 * support link, and handles logout. onCreate binds the views and draws the values cached in
 * SessionManager. It then starts two independent coroutines. The profile fetch stores the returned
 * user in SessionManager and redraws, while the config fetch reveals the support button only when
 * it gets a non-blank number. Logout runs in order: confirmation dialog, server call, local
 * session clear, then navigation to PlayerSelectorActivity.
 */
package com.taldenex.app.ui.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.taldenex.app.PlayerSelectorActivity
import com.taldenex.app.R
import com.taldenex.app.api.ApiClient
import com.taldenex.app.utils.SessionManager

import kotlinx.coroutines.launch

class ProfileActivity : AppCompatActivity() {
    private lateinit var tvUsername: TextView
    private lateinit var tvDiasRestantes: TextView
    private lateinit var tvFechaVencimiento: TextView
    private lateinit var tvDispositivos: TextView
    private lateinit var btnContactarWhatsapp: Button
    private lateinit var btnCerrarSesion: Button
    private lateinit var btnCerrarTodos: Button
    /**
     * Stays empty until cargarSoporte receives a non-blank number; actualizarVista and
     * abrirWhatsapp both treat blank as "no support available".
     */
    private var whatsappSoporte: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        tvUsername = findViewById(R.id.tvUsername)
        tvDiasRestantes = findViewById(R.id.tvDiasRestantes)
        tvFechaVencimiento = findViewById(R.id.tvFechaVencimiento)
        tvDispositivos = findViewById(R.id.tvDispositivos)
        btnContactarWhatsapp = findViewById(R.id.btnContactarWhatsapp)
        btnCerrarSesion = findViewById(R.id.btnCerrarSesion)
        btnCerrarTodos = findViewById(R.id.btnCerrarTodos)

        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }

        btnContactarWhatsapp.setOnClickListener {
            abrirWhatsapp()
        }

        btnCerrarSesion.setOnClickListener {
            confirmarCerrarSesion(todos = false)
        }

        btnCerrarTodos.setOnClickListener {
            confirmarCerrarSesion(todos = true)
        }

        // Drawing the cached values first fills the screen at once; the two fetches that follow
        // may finish in either order.
        actualizarVista()
        cargarPerfil()
        cargarSoporte()
    }

    private fun cargarPerfil() {
        lifecycleScope.launch {
            try {
                val res = ApiClient.service.getPerfil()
                // A missing body or usuario ends the coroutine without touching the session, so
                // the cached values stay on screen; any exception is swallowed the same way.
                val u = res.body()?.usuario ?: return@launch
                SessionManager.guardarUsuario(
                    u.id, u.username, u.fechaVencimiento,
                    u.diasRestantes, u.maxDevices, u.dispositivosUsados,
                    u.whatsapp
                )
                actualizarVista()
            } catch (_: Exception) {}
        }
    }

    private fun cargarSoporte() {
        lifecycleScope.launch {
            try {
                val res = ApiClient.service.getAppConfig()
                val wa = res.body()?.soporteInfo?.whatsapp?.trim().orEmpty()
                // Only a non-blank value replaces whatsappSoporte, so a blank reply leaves the
                // button as actualizarVista last set it.
                if (wa.isNotBlank()) {
                    whatsappSoporte = wa
                    btnContactarWhatsapp.visibility = View.VISIBLE
                }
            } catch (_: Exception) {}
        }
    }

    private fun actualizarVista() {
        tvUsername.text = SessionManager.getUsername()
        tvDiasRestantes.text = getString(R.string.profile_dias_restantes, SessionManager.getDiasRestantes())
        tvFechaVencimiento.text = getString(R.string.profile_vence_el, SessionManager.getFechaVencimiento())
        tvDispositivos.text = getString(
            R.string.profile_dispositivos,
            SessionManager.getDispositivosUsados(),
            SessionManager.getMaxDevices()
        )
        // Visibility is recomputed from whatsappSoporte on every redraw, so the redraw after
        // cargarPerfil keeps the button shown if support has already loaded, and hidden if it has
        // not.
        btnContactarWhatsapp.visibility =
            if (whatsappSoporte.isBlank()) View.GONE else View.VISIBLE
    }

    private fun abrirWhatsapp() {
        if (whatsappSoporte.isBlank()) {
            Toast.makeText(this, "Soporte no disponible por ahora", Toast.LENGTH_SHORT).show()
            return
        }

        // Strips plus signs, spaces, hyphens and parentheses for the wa.me path, so "+54 (11)
        // 555-1234" becomes "54115551234"; any other character is kept as is.
        val numero = whatsappSoporte
            .replace("+", "")
            .replace(" ", "")
            .replace("-", "")
            .replace("(", "")
            .replace(")", "")

        val url = "https://wa.me/$numero"
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        } catch (_: Exception) {
            Toast.makeText(this, getString(R.string.error_no_browser), Toast.LENGTH_SHORT).show()
        }
    }

    private fun confirmarCerrarSesion(todos: Boolean) {
        val mensaje =
            if (todos) R.string.profile_confirmar_cerrar_todos
            else R.string.profile_confirmar_cerrar

        AlertDialog.Builder(this)
            .setTitle(R.string.profile_cerrar_sesion)
            .setMessage(mensaje)
            .setPositiveButton(R.string.si) { _, _ -> cerrarSesion(todos) }
            .setNegativeButton(R.string.no, null)
            .show()
    }

    private fun cerrarSesion(todos: Boolean) {
        lifecycleScope.launch {
            // The server gets 1 when logging out all devices and 0 for this one; a failed call is
            // ignored, so the local logout below still happens.
            try { ApiClient.service.logout(if (todos) 1 else 0) } catch (_: Exception) {}
            SessionManager.cerrarSesion()
            val intent = Intent(this@ProfileActivity, PlayerSelectorActivity::class.java).apply {
                // CLEAR_TOP removes activities stacked above an existing PlayerSelectorActivity
                // instance, so Back cannot return to this profile after logout.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivity(intent)
            finish()
        }
    }
}
