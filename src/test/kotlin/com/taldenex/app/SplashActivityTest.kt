/*
 * Launches the app from its launcher intent and checks where the splash sends it. The API URL
 * points at BackendStub, at a closed port or at a MockWebServer with queued config answers.
 * destinoDelSplash opens a new splash on each call and waits, stepping the clock, for the next
 * started activity. The last test sets up the package manager and global settings so the splash
 * shows its security messages, then reads the window's visible texts to see which message is up.
 */
package com.taldenex.app

import android.app.Activity
import android.content.pm.PackageInfo
import android.provider.Settings
import android.view.View
import android.widget.Button
import com.taldenex.stubs.BackendStub
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @After fun limpiar() { System.clearProperty("taldenex.api.url") }

    /** Abre el splash, espera su pantalla siguiente y devuelve la clase de esa pantalla. */
    private fun destinoDelSplash(): String {
        Pruebas.abrir<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return Pruebas.esperarSiguiente().component!!.className
    }

    @Test fun `el lanzador pasa el splash y con el backend operativo sigue al selector con sus seis tarjetas`() {
        val backend = BackendStub.start()
        try {
            System.setProperty("taldenex.api.url", backend.apiUrl())
            val lanzador = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            assertEquals(SplashActivity::class.java.name, lanzador.component!!.className)

            Pruebas.abrir<Activity>(lanzador)
            // At 2400 ms nothing has started yet. The wait that follows lets the rest of the delay
            // and the config call finish.
            Pruebas.avanzar(2400)
            assertNull(Pruebas.siguiente())
            val destino = Pruebas.esperarSiguiente()
            assertEquals(PlayerSelectorActivity::class.java.name, destino.component!!.className)

            val selector = Pruebas.abrir<Activity>(destino)
            listOf(R.id.card_smarters, R.id.card_ibo, R.id.card_taldenex, R.id.card_tivimate, R.id.card_xciptv, R.id.card_gse)
                .forEach { assertTrue(selector.findViewById<View>(it).isShown) }
        } finally {
            backend.stop()
        }
    }

    @Test fun `sin backend o con una configuracion nula o fallida el splash deja pasar`() {
        // Nothing listens on this port, so the config call cannot connect, and the splash must
        // still move on.
        System.setProperty("taldenex.api.url", "http://127.0.0.1:${Pruebas.puertoCerrado()}/api/")
        assertEquals(PlayerSelectorActivity::class.java.name, destinoDelSplash())

        val server = MockWebServer()
        try {
            System.setProperty("taldenex.api.url", server.url("/api/").toString())
            // Each answer is a bad config: an error status, ok false, a null body, and ok true
            // with no maintenance block. The first two report active maintenance, which must be
            // ignored because the status or the ok flag marks the call as failed.
            listOf(
                MockResponse().setResponseCode(500).setBody("{\"ok\":true,\"mantenimiento\":{\"activo\":true}}"),
                MockResponse().setBody("{\"ok\":false,\"mantenimiento\":{\"activo\":true}}"),
                MockResponse().setBody("null"),
                MockResponse().setBody("{\"ok\":true}")
            ).forEach {
                server.enqueue(it)
                assertEquals(PlayerSelectorActivity::class.java.name, destinoDelSplash())
                // takeRequest confirms that each run asked app_config.php.
                assertEquals("/api/app_config.php", server.takeRequest().path)
            }
        } finally {
            server.shutdown()
        }
    }

    @Test fun `una app de captura gana al DNS privado y reintentar vuelve a comprobar ambas`() {
        System.setProperty("taldenex.api.url", "http://127.0.0.1:${Pruebas.puertoCerrado()}/api/")
        // Sets up both checks to fail: an installed package the splash treats as a capture app,
        // and private DNS in hostname mode with a host it rejects.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.guoshi.httpcanary" })
        Settings.Global.putString(app.contentResolver, "private_dns_mode", "hostname")
        Settings.Global.putString(app.contentResolver, "private_dns_specifier", "DNS.AdGuard.com")

        val splash = Pruebas.abrir<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val raiz = splash.window.decorView
        val reintentar = splash.findViewById<Button>(R.id.retryButton)
        // Only the capture message is on screen, although the DNS check would also fail, so the
        // capture check comes first.
        Pruebas.avanzar(2500)
        assertEquals(listOf(app.getString(R.string.security_capture_title), app.getString(R.string.security_capture_message),
            app.getString(R.string.reintentar)), Pruebas.textosVisibles(raiz))

        reintentar.performClick()
        assertEquals(app.getString(R.string.security_capture_title), Pruebas.textosVisibles(raiz).first())

        shadowOf(app.packageManager).removePackage("com.guoshi.httpcanary")
        reintentar.performClick()
        assertEquals(listOf(app.getString(R.string.security_dns_title), app.getString(R.string.security_dns_message),
            app.getString(R.string.reintentar)), Pruebas.textosVisibles(raiz))
        // While the DNS message is up the splash does not move on, even after 3 s.
        Pruebas.avanzar(3000)
        assertNull(Pruebas.siguiente())

        // With a different private DNS host, the retry passes both checks.
        Settings.Global.putString(app.contentResolver, "private_dns_specifier", "dns.google")
        reintentar.performClick()
        assertEquals(PlayerSelectorActivity::class.java.name, Pruebas.esperarSiguiente().component!!.className)
    }
}
