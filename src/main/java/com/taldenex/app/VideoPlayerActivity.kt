package com.taldenex.app

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/**
 * Reproductor ExoPlayer. Recibe una o varias URLs (arreglo EXTRA_VIDEO_URLS, o extra_video_url
 * unidas por "|" desde PlayerRouter); si una falla pasa a la siguiente.
 */
class VideoPlayerActivity : AppCompatActivity() {

    private var player: ExoPlayer? = null
    private var urls: List<String> = emptyList()
    private var indice = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)

        findViewById<TextView>(R.id.tvTitulo).text = intent.getStringExtra("EXTRA_TITLE") ?: ""

        // The array extra takes precedence over the "|" string. Entries are trimmed and blanks
        // dropped, so "a| |b" plays a, then b.
        urls = (intent.getStringArrayExtra("EXTRA_VIDEO_URLS")?.toList()
            ?: intent.getStringExtra("extra_video_url")?.split("|")
            ?: emptyList()).map { it.trim() }.filter { it.isNotEmpty() }

        // Also reached when every entry was blank.
        if (urls.isEmpty()) {
            Toast.makeText(this, getString(R.string.error_sin_url), Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        val exo = ExoPlayer.Builder(this).build()
        player = exo
        findViewById<PlayerView>(R.id.playerView).player = exo
        exo.addListener(object : Player.Listener {
            // Every player error moves on to the next URL, including one raised after playback had
            // started.
            override fun onPlayerError(error: PlaybackException) = siguienteUrl()
        })
        reproducir(urls[indice])
    }

    private fun reproducir(url: String) {
        // player is set only in onCreate and cleared in onDestroy. Without it nothing is played.
        val exo = player ?: return
        try {
            exo.setMediaItem(MediaItem.fromUri(url))
            exo.prepare()
            exo.playWhenReady = true
        } catch (e: IllegalStateException) {
            // Formato sin fuente disponible (p. ej. HLS sin su módulo): cuenta como URL fallida
            siguienteUrl()
        }
    }

    // Probar la siguiente URL; sin más opciones, avisar y cerrar
    private fun siguienteUrl() {
        // Once indice passes the last URL, the screen reports failure and closes.
        indice++
        if (indice < urls.size) {
            reproducir(urls[indice])
        } else {
            Toast.makeText(this, "No se pudo reproducir el contenido", Toast.LENGTH_LONG).show()
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }
}
