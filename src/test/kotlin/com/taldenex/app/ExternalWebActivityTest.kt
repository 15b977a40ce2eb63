/*
 * Checks ExternalWebActivity under Robolectric. Started with EXTRA_URL, it loads that URL into its
 * WebView, and the back key first steps back through the WebView history before finishing the
 * activity. Started without the extra, it finishes at once. Both tests start from the same base
 * Intent and add the extra only where it is needed.
 */
package com.taldenex.app

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExternalWebActivityTest {

    /**
     * JUnit builds a fresh test instance for each test, so the extra added in the first test never
     * reaches the bare intent of the second.
     */
    private val intent = Intent(RuntimeEnvironment.getApplication(), ExternalWebActivity::class.java)

    @Test fun `carga su url y atras recorre primero el historial del WebView`() {
        val web = Pruebas.abrir<Activity>(intent.putExtra(ExternalWebActivity.EXTRA_URL, "https://soporte.example/ayuda"))
        val vista = shadowOf(web.findViewById<WebView>(R.id.externalWebView))
        assertEquals("https://soporte.example/ayuda", vista.lastLoadedUrl)

        // El WebView de Robolectric no guarda historial al cargar: se le da la página cargada y una más.
        vista.pushEntryToHistory("https://soporte.example/ayuda")
        vista.pushEntryToHistory("https://soporte.example/ayuda/pagos")
        // With two history entries the WebView can go back, so the first press must call goBack
        // exactly once and keep the activity alive. The second press finds no earlier page and
        // finishes the activity.
        web.onBackPressed()
        assertEquals(1, vista.goBackInvocations)
        assertFalse(web.isFinishing)
        web.onBackPressed()
        assertTrue(web.isFinishing)
    }

    @Test fun `sin url se cierra`() {
        assertTrue(Pruebas.abrir<Activity>(intent).isFinishing)
    }
}
