/*
 * Opens the web player and compares the visible texts with the URL its WebView last loaded, as
 * Robolectric's WebView shadow records it. A plain URL loads unchanged. With extra_is_youtube
 * true, the id becomes its embed page address.
 */
package com.taldenex.app

import android.content.Intent
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPlayerActivityTest {

    /** Abre el reproductor web y devuelve (textos visibles, url que cargó su WebView). */
    private fun abrir(url: String, youtube: Boolean): Pair<List<String>, String?> {
        val web = Pruebas.abrir<WebPlayerActivity>(Intent(RuntimeEnvironment.getApplication(), WebPlayerActivity::class.java)
            .putExtra("extra_web_url", url).putExtra("extra_web_title", "Estreno").putExtra("extra_is_youtube", youtube))
        return Pruebas.textosVisibles(web.window.decorView) to shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl
    }

    @Test fun `carga la pagina con su titulo y para un id de YouTube su pagina embed`() {
        // The title is the only visible text in either case.
        assertEquals(listOf("Estreno") to "https://streamtape.com/e/abc123", abrir("https://streamtape.com/e/abc123", false))
        assertEquals(listOf("Estreno") to "https://www.youtube.com/embed/dQw4w9WgXcQ", abrir("dQw4w9WgXcQ", true))
    }
}
