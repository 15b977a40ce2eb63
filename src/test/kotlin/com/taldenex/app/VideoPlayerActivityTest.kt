/*
 * Opens the player screen with candidate stream URLs and follows the ExoPlayer behind its
 * PlayerView as it moves through them. All media paths on BackendStub answer 404. The first test
 * passes the URLs as one " | "-separated string and the second as an array. The second test
 * expects a toast, a closed screen and a released player once every URL has failed.
 */
package com.taldenex.app

import android.content.Intent
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.taldenex.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {

    private val backend = BackendStub.start()
    private val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java)

    @After fun limpiar() { backend.stop() }

    private fun VideoPlayerActivity.exo() = findViewById<PlayerView>(R.id.playerView).player as ExoPlayer
    private fun ExoPlayer.url() = currentMediaItem?.localConfiguration?.uri?.toString()

    @Test fun `reproduce la primera url con su titulo y si falla pasa a la siguiente`() {
        val caida = "http://127.0.0.1:${Pruebas.puertoCerrado()}/canal.mp4"
        // This URL also fails, since BackendStub serves no media. The test only needs the player
        // to reach it.
        val siguiente = "${backend.xtreamUrl()}/media/peliculas/1.mp4"
        val pantalla = Pruebas.abrir<VideoPlayerActivity>(
            intent.putExtra("extra_video_url", "$caida | $siguiente").putExtra("EXTRA_TITLE", "Canal Uno"))
        assertEquals("Canal Uno", pantalla.findViewById<TextView>(R.id.tvTitulo).text.toString())
        val exo = pantalla.exo()
        assertEquals(caida, exo.url())
        assertTrue(exo.playWhenReady)

        // Waits up to 30 s, stepping the clock 50 ms a round, until the failure on the closed port
        // moves the player on.
        Pruebas.esperar(30_000, pasoMs = 50) { exo.url() == siguiente }
    }

    @Test fun `si fallan todas avisa, se cierra y libera el reproductor`() {
        val urls = arrayOf("${backend.xtreamUrl()}/media/canales/1.m3u8", "${backend.xtreamUrl()}/media/peliculas/1.mp4")
        val control = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent.putExtra("EXTRA_VIDEO_URLS", urls)).setup()
        val exo = control.get().exo()
        // The player is already on the second URL when setup returns, so the first one failed
        // while the screen was opening.
        assertEquals(urls[1], exo.url())

        Pruebas.esperar(30_000, pasoMs = 50) { control.get().isFinishing }
        assertEquals("No se pudo reproducir el contenido", ShadowToast.getTextOfLatestToast())
        control.pause().stop().destroy()
        assertTrue(exo.isReleased)
    }
}
