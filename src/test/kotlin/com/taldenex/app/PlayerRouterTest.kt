/*
 * Checks how PlayerRouter.abrir picks a player for a link. YouTube links and bare ids go to the
 * web player in YouTube mode, embed-page hosts go to the web player, other links go to
 * VideoPlayerActivity, and blank input toasts and starts nothing. ruta reduces the resulting
 * intent to a comparable triple. Further tests check that YouTube is matched before pages and
 * pages before direct video, that a watch link loads its embed URL, and that extraerIdYoutube
 * handles each link form.
 */
package com.taldenex.app

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlayerRouterTest {

    /**
     * A plain Activity set up once per test instance serves only as the context that PlayerRouter
     * starts intents from.
     */
    private val pantalla = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Enruta [enlace] y devuelve (reproductor, url que recibe, modo YouTube). */
    private fun ruta(enlace: String): Triple<String, String?, Boolean> {
        PlayerRouter.abrir(pantalla, enlace, "Título")
        val i: Intent = Pruebas.siguiente()!!
        // VideoPlayerActivity carries extra_video_url; any other target is read as the web player,
        // with extra_web_url and the YouTube flag defaulting to false.
        return if (i.component!!.className == VideoPlayerActivity::class.java.name)
            Triple("video", i.getStringExtra("extra_video_url"), false)
        else Triple("web", i.getStringExtra("extra_web_url"), i.getBooleanExtra("extra_is_youtube", false))
    }

    @Test fun `cada enlace abre su reproductor`() {
        assertEquals(Triple("web", "https://youtu.be/dQw4w9WgXcQ", true), ruta("https://youtu.be/dQw4w9WgXcQ"))
        assertEquals(Triple("web", "dQw4w9WgXcQ", true), ruta("dQw4w9WgXcQ"))
        // A go: prefix, in any case and with spaces around it, lists alternatives split by |. Here
        // the first one is an embed page, so the web player gets just that URL. In the next case
        // the first link is a stream, so the video player gets the whole string after the prefix,
        // bar included.
        assertEquals(Triple("web", "https://streamtape.com/e/abc123", false), ruta(" go:https://streamtape.com/e/abc123|https://x/b.mp4 "))
        assertEquals(Triple("video", "http://tv.local/live/1.m3u8|http://tv.local/live/1b.m3u8", false),
            ruta("GO:http://tv.local/live/1.m3u8|http://tv.local/live/1b.m3u8"))
        assertEquals(Triple("video", "http://tv.local/canal", false), ruta("http://tv.local/canal"))

        // Whitespace alone counts as an empty link; this call also relies on the title argument
        // having a default.
        PlayerRouter.abrir(pantalla, "  ")
        assertNull(Pruebas.siguiente())
        assertEquals("Error: enlace vacío", ShadowToast.getTextOfLatestToast())

        // A link with no YouTube id cannot become a trailer, so nothing starts and "Trailer no
        // disponible" is toasted.
        PlayerRouter.abrirTrailerYoutube(pantalla, "https://vimeo.com/12345")
        assertNull(Pruebas.siguiente())
        assertEquals("Trailer no disponible", ShadowToast.getTextOfLatestToast())
    }

    @Test fun `un enlace de YouTube se ve en el reproductor web con la pagina embed de su id`() {
        // The t parameter is dropped; the web player loads the embed page built from the id alone.
        PlayerRouter.abrir(pantalla, "https://www.youtube.com/watch?v=dQw4w9WgXcQ&t=5", "Trailer")
        val web = Pruebas.abrir<WebPlayerActivity>(Pruebas.siguiente()!!)
        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test fun `YouTube se mira antes que las paginas y las paginas antes que los videos directos`() {
        assertEquals(Triple("web", "https://www.youtube.com/embed/dQw4w9WgXcQ", true), ruta("https://www.youtube.com/embed/dQw4w9WgXcQ"))
        // A link ending in .mp4 on an embed host still goes to the web player, so the host check
        // runs before any file-extension check.
        assertEquals(Triple("web", "https://filemoon.sx/e/video.mp4", false), ruta("https://filemoon.sx/e/video.mp4"))
        // Un id suelto mide de 10 a 12 caracteres; más corto o más largo va al reproductor de video.
        assertEquals("video", ruta("abc123").first)
        // Fourteen characters is over the limit, so this goes to the video player as well.
        assertEquals("video", ruta("dQw4w9WgXcQxyz").first)
    }

    @Test fun `el id de YouTube se extrae de cada forma de enlace`() {
        listOf(
            "dQw4w9WgXcQ", "https://youtu.be/dQw4w9WgXcQ?t=3", "https://www.youtube.com/watch?v=dQw4w9WgXcQ",
            "https://m.youtube.com/watch?feature=share&v=dQw4w9WgXcQ", "https://www.youtube.com/embed/dQw4w9WgXcQ"
        ).forEach { assertEquals(it, "dQw4w9WgXcQ", PlayerRouter.extraerIdYoutube(it)) }
        // The id after youtu.be/ is cut to 12 characters, so the 14-character path yields its
        // first 12.
        assertEquals("dQw4w9WgXcQx", PlayerRouter.extraerIdYoutube("https://youtu.be/dQw4w9WgXcQxyz"))
        // An id under the minimum length, or input that is blank, yields an empty string instead
        // of null.
        assertEquals("", PlayerRouter.extraerIdYoutube("https://www.youtube.com/watch?v=corto"))
        assertEquals("", PlayerRouter.extraerIdYoutube(" "))
    }
}
