/*
 * Drives LoginActivity against a MockWebServer or BackendStub whose base URL is set through the
 * taldenex.api.url system property. entrar fills the user and PIN and presses Entrar. errorTras
 * waits for the button to be enabled again, which marks the end of the request, and then reads the
 * visible error. The success test follows the selector card into login and checks the waiting
 * state, the start of Home, the saved session fields, and the two requests in order: login, then
 * push-token registration with the bearer token. Other tests cover empty fields, each rejection
 * code and a network failure.
 */
package com.taldenex.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.messaging.FirebaseMessaging
import com.taldenex.app.ui.home.HomeActivity
import com.taldenex.app.ui.login.LoginActivity
import com.taldenex.app.utils.SessionManager
import com.taldenex.stubs.BackendStub
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    /**
     * Runs after every test, whichever backend the test used, so no test inherits the previous API
     * URL.
     */
    @After fun limpiar() { server.shutdown(); System.clearProperty("taldenex.api.url") }

    private fun usar(url: String) = System.setProperty("taldenex.api.url", url)

    private fun abrirLogin(): Activity = Pruebas.abrir(Intent(app, LoginActivity::class.java))

    /** Escribe usuario y PIN, pulsa Entrar y devuelve el botón. */
    private fun entrar(login: Activity, usuario: String, pin: String): Button {
        login.findViewById<EditText>(R.id.etUsername).setText(usuario)
        login.findViewById<EditText>(R.id.etPin).setText(pin)
        // apply returns the button after clicking it, so callers can check whether a request is in
        // flight.
        return login.findViewById<Button>(R.id.btnLogin).apply { performClick() }
    }

    /** El mensaje que queda a la vista cuando termina la petición. */
    private fun errorTras(login: Activity, usuario: String = "ana", pin: String = "1234"): String {
        val boton = entrar(login, usuario, pin)
        // The button is disabled while the request runs, so its return to enabled signals that a
        // response or failure was handled.
        Pruebas.esperar { boton.isEnabled }
        val tvError = login.findViewById<TextView>(R.id.tvError)
        assertEquals(View.VISIBLE, tvError.visibility)
        return tvError.text.toString()
    }

    @Test fun `con un ok del servidor guarda la sesión, registra el token push y abre Home`() {
        // The first queued response answers login with a token and the user fields; the second
        // answers the device registration.
        server.enqueue(MockResponse().setBody("""{"ok":true,"token":"tk1","expira":"2030-01-31","usuario":{"id":7,"username":"ana",
            "fecha_vencimiento":"2030-01-31","dias_restantes":30,"max_devices":2,"dispositivos_usados":1,"whatsapp":"+34 611"}}"""))
        server.enqueue(MockResponse().setBody("""{"ok":true}"""))
        usar(server.url("/api/").toString())

        // Sin sesión, la tarjeta de la app en el selector lleva al login
        Pruebas.abrir<Activity>(Intent(app, PlayerSelectorActivity::class.java)).findViewById<View>(R.id.card_taldenex).performClick()
        val login = Pruebas.abrir<Activity>(Pruebas.siguiente()!!)
        assertTrue(login is LoginActivity)

        // The spaces around the user name are trimmed before sending, as the request body check
        // below shows.
        val boton = entrar(login, " ana ", "1234")
        // Checked right after the click, before any response has arrived.
        assertFalse(boton.isEnabled)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.progressBar).visibility)

        assertEquals(HomeActivity::class.java.name, Pruebas.esperarSiguiente().component!!.className)
        assertTrue(login.isFinishing)
        assertEquals("tk1", SessionManager.getToken())
        // Each field of usuario maps to a SessionManager getter: id, username, expiry, days left,
        // max devices, devices used and whatsapp, in that order.
        assertEquals(listOf<Any>(7, "ana", "2030-01-31", 30, 2, 1, "+34 611"), listOf(SessionManager.getUserId(),
            SessionManager.getUsername(), SessionManager.getFechaVencimiento(), SessionManager.getDiasRestantes(),
            SessionManager.getMaxDevices(), SessionManager.getDispositivosUsados(), SessionManager.getWhatsapp()))

        // takeRequest returns requests in arrival order, so the first is login and the second is
        // the device registration.
        val peticion = server.takeRequest()
        assertEquals("/api/login.php", peticion.path)
        assertTrue(peticion.body.readUtf8().contains(""""username":"ana","pin":"1234","device_id":"${SessionManager.getDeviceId()}""""))
        val registro = server.takeRequest()
        assertEquals("/api/register_device.php", registro.path)
        assertEquals("Bearer tk1", registro.getHeader("Authorization"))
        assertTrue(registro.body.readUtf8().contains(""""token":"${FirebaseMessaging.getInstance().token.result}","plataforma":"android""""))
    }

    @Test fun `sin usuario o sin PIN muestra el error de campos y no envía nada`() {
        server.start()
        usar(server.url("/api/").toString())
        val login = abrirLogin()
        // An empty user and a PIN of only spaces both count as missing. The button stays enabled
        // and login_error_campos appears at once, without waiting for any request.
        listOf("" to "1234", "ana" to "   ").forEach { (usuario, pin) ->
            assertTrue(entrar(login, usuario, pin).isEnabled)
            assertEquals(app.getString(R.string.login_error_campos), login.findViewById<TextView>(R.id.tvError).text.toString())
        }
        // Time is advanced by 500 ms before counting, so a request sent late would still be seen.
        Pruebas.avanzar(500)
        assertEquals(0, server.requestCount)
    }

    @Test fun `el stand-in rechaza el login con el mensaje de cuenta vencida`() {
        val backend = BackendStub.start()
        try {
            usar(backend.apiUrl())
            val login = abrirLogin()
            // BackendStub rejects this login as an expired account, so no token is stored and no
            // next screen is started.
            assertEquals("Tu cuenta ha vencido.\nRenueva con tu vendedor para seguir disfrutando.", errorTras(login))
            assertFalse(SessionManager.hayToken())
            assertNull(Pruebas.siguiente())
        } finally {
            backend.stop()
        }
    }

    @Test fun `cada rechazo y el fallo de red muestran su mensaje`() {
        // Each response is paired with the message it must produce. The device limit quotes
        // max_devices when present (3 here) and drops that sentence when it is absent.
        // pin_incorrecto shows the server's error text as it is. An unknown code falls back to
        // login_error_generico.
        val casos = listOf(
            """{"ok":false,"codigo":"limite_dispositivos","max_devices":3}""" to
                "Límite de dispositivos alcanzado.\nTu cuenta permite máximo 3 dispositivos. Contacta a tu vendedor para liberar uno.",
            """{"ok":false,"codigo":"limite_dispositivos"}""" to "Límite de dispositivos alcanzado.\nContacta a tu vendedor para liberar uno.",
            """{"ok":false,"codigo":"cuenta_desactivada"}""" to "Tu cuenta está desactivada.\nContacta a soporte para más información.",
            """{"ok":false,"codigo":"pin_incorrecto","error":"PIN incorrecto"}""" to "PIN incorrecto",
            """{"ok":false,"codigo":"otro"}""" to app.getString(R.string.login_error_generico)
        )
        // All five responses are queued up front, and each errorTras call on the same login screen
        // uses the next one in order.
        casos.forEach { server.enqueue(MockResponse().setBody(it.first)) }
        usar(server.url("/api/").toString())
        val login = abrirLogin()
        assertEquals(casos.map { it.second }, casos.map { errorTras(login) })

        // The same screen now targets a closed port; the expected error_conexion shows that this
        // request uses the new property value.
        usar("http://127.0.0.1:${Pruebas.puertoCerrado()}/api/")
        assertEquals(app.getString(R.string.error_conexion), errorTras(login))
        // After all these failures, no token may be saved and no activity started.
        assertFalse(SessionManager.hayToken())
        assertNull(Pruebas.siguiente())
    }
}
