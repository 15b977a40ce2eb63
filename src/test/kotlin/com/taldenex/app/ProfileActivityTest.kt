/*
 * Opens the profile screen over a saved session and checks what it shows and how its two sign-out
 * buttons behave. The answers come either from BackendStub or from a MockWebServer that picks each
 * answer by path. Each test points the app at its server through the taldenex.api.url system
 * property, which limpiar clears after shutting the server down. Network replies arrive on real
 * threads while the main looper stays paused, so the tests poll with Pruebas.esperar and step the
 * clock to let clicks and dialogs run. The sign-out checks also require the device id to survive
 * while the token and username are cleared.
 */
package com.taldenex.app

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.taldenex.app.ui.profile.ProfileActivity
import com.taldenex.app.utils.SessionManager
import com.taldenex.stubs.BackendStub
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    // La sesión que deja el login
    @Before fun sesion() {
        SessionManager.guardarToken("tk1", "2030-01-31")
        // These values produce the guardado texts: 30 days left, expiry 2030-01-31 and 1 of 2
        // devices in use.
        SessionManager.guardarUsuario(7, "ana", "2030-01-31", 30, 2, 1, "")
    }

    @After fun limpiar() { server.shutdown(); System.clearProperty("taldenex.api.url") }

    /** Responde cada ruta de la API con su respuesta; el resto con 404. */
    private fun servir(vararg rutas: Pair<String, MockResponse>) {
        server.dispatcher = object : Dispatcher() {
            // The query string and the /api/ prefix are dropped, so a request for
            // /api/logout.php?all=1 gets the "logout.php" answer. Paths not given get 404.
            override fun dispatch(r: RecordedRequest) =
                rutas.toMap()[r.path!!.substringBefore('?').removePrefix("/api/")] ?: MockResponse().setResponseCode(404)
        }
        System.setProperty("taldenex.api.url", server.url("/api/").toString())
    }

    /**
     * The four profile texts built from the session saved in sesion, in the order textos reads
     * them.
     */
    private val guardado = listOf("ana", "Días restantes: 30", "Vence el 2030-01-31", "Dispositivos: 1 de 2")

    private fun abrirPerfil(): Activity = Pruebas.abrir(Intent(app, ProfileActivity::class.java))

    private fun textos(perfil: Activity) = listOf(R.id.tvUsername, R.id.tvDiasRestantes, R.id.tvFechaVencimiento, R.id.tvDispositivos)
        .map { perfil.findViewById<TextView>(it).text.toString() }

    /** Pulsa el botón y devuelve el diálogo de confirmación que abre. */
    private fun confirmacion(perfil: Activity, boton: Int): AlertDialog {
        perfil.findViewById<View>(boton).performClick()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * avanzar(0) runs the work the click posted to the paused main looper without moving its
     * clock.
     */
    private fun AlertDialog.pulsar(cual: Int) { getButton(cual).performClick(); Pruebas.avanzar(0) }

    @Test fun `el perfil muestra lo guardado, lo mantiene si perfil_php no trae usuario y abre WhatsApp de soporte`() {
        val backend = BackendStub.start()
        try {
            System.setProperty("taldenex.api.url", backend.apiUrl())
            val perfil = abrirPerfil()
            val whatsapp = perfil.findViewById<View>(R.id.btnContactarWhatsapp)
            // The contact button shows only once a support number has arrived, so this waits for
            // the network. perfil.php on BackendStub answers ok:false, so the texts must still be
            // the saved ones.
            Pruebas.esperar { whatsapp.isShown }
            assertEquals(guardado, textos(perfil))
            whatsapp.performClick()
            val intent = Pruebas.siguiente()!!
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("https://wa.me/34600000000", intent.dataString)
        } finally {
            backend.stop()
        }
    }

    // perfil.php contesta después de app_config, que trae un número en blanco
    @Test fun `perfil_php con usuario reemplaza los datos y cerrar en todos pregunta y envía all=1`() {
        servir("perfil.php" to MockResponse().setBody("""{"ok":true,"usuario":{"id":7,"username":"ana_g","fecha_vencimiento":"2030-03-01",
                "dias_restantes":59,"max_devices":3,"dispositivos_usados":2}}""").setBodyDelay(300, TimeUnit.MILLISECONDS),
            "app_config.php" to MockResponse().setBody("""{"ok":true,"soporte":{"whatsapp":" "}}"""),
            "logout.php" to MockResponse().setBody("""{"ok":true}"""))
        val perfil = abrirPerfil()
        // This check runs right after opening, before the 300 ms delayed perfil.php answer can
        // land.
        assertEquals(guardado, textos(perfil))
        Pruebas.esperar { textos(perfil)[1] == "Días restantes: 59" }
        assertEquals(listOf("ana_g", "Días restantes: 59", "Vence el 2030-03-01", "Dispositivos: 2 de 3"), textos(perfil))
        // The new max_devices is written into the session as well as shown on screen.
        assertEquals(3, SessionManager.getMaxDevices())
        // app_config answers with a support number that is a single space, and that keeps the
        // contact button hidden.
        assertFalse(perfil.findViewById<View>(R.id.btnContactarWhatsapp).isShown)

        // Read before signing out so the checks below can prove that logout keeps the device id.
        val dispositivo = SessionManager.getDeviceId()
        val dialogo = confirmacion(perfil, R.id.btnCerrarTodos)
        assertEquals(app.getString(R.string.profile_confirmar_cerrar_todos), dialogo.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialogo.pulsar(DialogInterface.BUTTON_POSITIVE)
        val selector = Pruebas.esperarSiguiente()
        assertEquals(PlayerSelectorActivity::class.java.name, selector.component!!.className)
        assertTrue(perfil.isFinishing)
        // Three requests reach the server: the two the screen sends on opening, then the logout.
        // The last request carries all=1 for this button.
        assertEquals("/api/logout.php?all=1", (1..3).map { server.takeRequest().path }.last())
        assertFalse(SessionManager.hayToken())
        assertEquals("", SessionManager.getUsername())
        assertEquals(dispositivo, SessionManager.getDeviceId())
    }

    @Test fun `cerrar sesión solo sale tras confirmar y limpia la sesión aunque falle el servidor`() {
        // logout.php drops the connection after reading the request, so the app's call fails. The
        // session must still be cleared and the selector opened.
        servir("logout.php" to MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST))
        val perfil = abrirPerfil()
        // Waits for the two requests sent on opening, which get 404 here, so the logout request is
        // the third one taken below.
        Pruebas.esperar { server.requestCount == 2 }
        val dispositivo = SessionManager.getDeviceId()

        confirmacion(perfil, R.id.btnCerrarSesion).pulsar(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(SessionManager.hayToken())
        assertNull(Pruebas.siguiente())

        confirmacion(perfil, R.id.btnCerrarSesion).pulsar(DialogInterface.BUTTON_POSITIVE)
        assertEquals(PlayerSelectorActivity::class.java.name, Pruebas.esperarSiguiente().component!!.className)
        assertEquals("/api/logout.php?all=0", (1..3).map { server.takeRequest().path }.last())
        assertFalse(SessionManager.hayToken())
        assertEquals(dispositivo, SessionManager.getDeviceId())
    }
}
