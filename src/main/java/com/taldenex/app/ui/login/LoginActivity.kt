/*
 * Runs the login screen. It checks that the username and PIN are filled in, then sends them with a
 * device id and the maker/model name to the login API inside a lifecycle coroutine. On a complete
 * successful reply it saves the token and user data in SessionManager, registers the push token,
 * opens HomeActivity and closes itself. Any failure shows a message in tvError, chosen from the
 * reply's error code. The button and spinner are reset after every attempt.
 */
package com.taldenex.app.ui.login

import android.os.Build
import android.os.Bundle
import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.google.firebase.messaging.FirebaseMessaging
import com.taldenex.app.R
import com.taldenex.app.api.ApiClient
import com.taldenex.app.api.models.LoginRequest
import com.taldenex.app.api.models.RegisterDeviceRequest
import com.taldenex.app.ui.home.HomeActivity
import com.taldenex.app.utils.SessionManager

import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class LoginActivity : AppCompatActivity() {

    private lateinit var etUsername:   EditText
    private lateinit var etPin:        EditText
    private lateinit var btnLogin:     Button
    private lateinit var btnTogglePin: ImageButton
    private lateinit var tvError:      TextView
    private lateinit var progressBar:  ProgressBar
    /**
     * Starts false to match the masked PIN field; each tap of the eye button flips it.
     */
    private var pinVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        etUsername   = findViewById(R.id.etUsername)
        etPin        = findViewById(R.id.etPin)
        btnLogin     = findViewById(R.id.btnLogin)
        btnTogglePin = findViewById(R.id.btnTogglePin)
        tvError      = findViewById(R.id.tvError)
        progressBar  = findViewById(R.id.progressBar)

        btnLogin.setOnClickListener { hacerLogin() }

        btnTogglePin.setOnClickListener {
            pinVisible = !pinVisible
            etPin.transformationMethod = if (pinVisible)
                HideReturnsTransformationMethod.getInstance()
            else
                PasswordTransformationMethod.getInstance()
            // Puts the cursor after the last character, so typing after a toggle keeps appending
            // to the PIN.
            etPin.setSelection(etPin.text.length)
            btnTogglePin.setImageResource(
                if (pinVisible) R.drawable.ic_eye_off else R.drawable.ic_eye
            )
        }
    }

    private fun hacerLogin() {
        val username = etUsername.text.toString().trim()
        // Trimming means a PIN of only spaces counts as empty and is rejected before any request.
        val pin      = etPin.text.toString().trim()

        if (username.isEmpty() || pin.isEmpty()) {
            mostrarError(getString(R.string.login_error_campos))
            return
        }

        // Disabling the button blocks a second request while one is running; the finally block
        // turns it back on.
        btnLogin.isEnabled = false
        progressBar.visibility = View.VISIBLE
        tvError.visibility = View.GONE

        val deviceId   = SessionManager.getDeviceId()
        val deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"

        lifecycleScope.launch {
            try {
                val response = ApiClient.service.login(
                    LoginRequest(
                        username   = username,
                        pin        = pin,
                        deviceId   = deviceId,
                        deviceName = deviceName
                    )
                )

                val body = response.body()
                val token = body?.token
                val usuario = body?.usuario

                // All five checks must pass: HTTP success, a body, ok set to true, and both token
                // and usuario present. A 200 reply with ok false still takes this error path.
                // return@launch still runs the finally block.
                if (!response.isSuccessful || body == null || !body.ok || token == null || usuario == null) {
                    // Mensajes específicos según la situación
                    val msg = construirMensajeError(body?.codigo, body?.error, body?.maxDevices)
                    mostrarError(msg)
                    return@launch
                }

                // A missing expiry is stored as an empty string rather than null.
                SessionManager.guardarToken(token, body.expira ?: "")
                SessionManager.guardarUsuario(
                    userId     = usuario.id,
                    username   = usuario.username,
                    fechaVencimiento = usuario.fechaVencimiento,
                    diasRestantes = usuario.diasRestantes,
                    maxDevices = usuario.maxDevices,
                    dispositivosUsados = usuario.dispositivosUsados,
                    whatsapp   = usuario.whatsapp
                )

                // Registrar token FCM para notificaciones push
                registrarTokenFCM()

                // registrarTokenFCM suspends, so the screen changes only after the push
                // registration finishes or fails. Its errors are swallowed, so they never stop the
                // login.
                startActivity(Intent(this@LoginActivity, HomeActivity::class.java))
                finish()

            } catch (e: Exception) {
                // Network, parsing or storage exceptions all show the same connection message.
                mostrarError(getString(R.string.error_conexion))
            } finally {
                // Runs on success too, after finish(), and also after an early error return.
                btnLogin.isEnabled = true
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Awaits the Firebase token, then sends it to registerDevice with fixed platform and version
     * values. The reply is ignored, and any exception is dropped.
     */
    private suspend fun registrarTokenFCM() {
        try {
            val fcmToken = FirebaseMessaging.getInstance().token.await()
            ApiClient.service.registerDevice(
                RegisterDeviceRequest(
                    token    = fcmToken,
                    plataforma = "android",
                    modelo   = "${Build.MANUFACTURER} ${Build.MODEL}",
                    appVersion = "1.0"
                )
            )
        } catch (e: Exception) {
            // No crítico — si falla FCM, el usuario igual entra a la app
        }
    }

    /**
     * Turns known error codes into fixed texts. For example, limite_dispositivos with maxDevices 3
     * names the limit of 3, while a null or 0 limit leaves the number out. Unknown or null codes
     * fall back to the server's error text, then to a generic string resource.
     */
    private fun construirMensajeError(codigo: String?, errorApi: String?, maxDevices: Int?): String {
        return when (codigo) {
            "limite_dispositivos" -> {
                if ((maxDevices ?: 0) > 0)
                    "Límite de dispositivos alcanzado.\nTu cuenta permite máximo $maxDevices dispositivos. Contacta a tu vendedor para liberar uno."
                else
                    "Límite de dispositivos alcanzado.\nContacta a tu vendedor para liberar uno."
            }
            "cuenta_vencida"        -> "Tu cuenta ha vencido.\nRenueva con tu vendedor para seguir disfrutando."
            "cuenta_desactivada"    -> "Tu cuenta está desactivada.\nContacta a soporte para más información."
            else -> errorApi ?: getString(R.string.login_error_generico)
        }
    }

    /**
     * Only shows the message. It is hidden again when the next valid attempt starts.
     */
    private fun mostrarError(mensaje: String) {
        tvError.text = mensaje
        tvError.visibility = View.VISIBLE
    }
}
