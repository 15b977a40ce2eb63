/*
 * Routes a link to one of two in-app player screens, or sends a YouTube trailer to an outside app.
 * abrir cleans the input, has detectarTipo classify the part before any pipe, and starts
 * VideoPlayerActivity or WebPlayerActivity with the matching extras. The YouTube check runs before
 * every other check. extraerIdYoutube and esPosibleIdYoutube are shared with the trailer entry
 * points, and no state is kept between calls.
 */
package com.taldenex.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/**
 * ENRUTADOR CENTRAL
 *
 * 1) Si es YouTube o un posible ID de YouTube → WebPlayerActivity (modo YouTube).
 * 2) HTML/Streamtape/Goodstream → WebPlayerActivity.
 * 3) M3U8/MP4 y señal directa → VideoPlayerActivity (ExoPlayer).
 */
object PlayerRouter {

    /**
     * These are the three results of detectarTipo; YOUTUBE and WEBVIEW both start
     * WebPlayerActivity and differ only in the extra_is_youtube flag.
     */
    private enum class TipoReproductor {
        EXOPLAYER,
        WEBVIEW,
        YOUTUBE
    }

    fun abrir(context: Context, urlRaw: String, titulo: String = "") {
        var s = urlRaw.trim()
        if (s.isEmpty()) {
            Toast.makeText(context, "Error: enlace vacío", Toast.LENGTH_SHORT).show()
            return
        }
        if (s.startsWith("go:", ignoreCase = true)) {
            s = s.substring(3)
        }
        val urlPura = s.split("|").firstOrNull()?.trim() ?: ""

        when (detectarTipo(urlPura)) {
            // ExoPlayer receives the whole string with its pipe suffix, while both web cases
            // receive only urlPura.
            TipoReproductor.EXOPLAYER -> abrirExoPlayer(context, s, titulo)
            TipoReproductor.WEBVIEW -> abrirWebView(context, urlPura, titulo, esYoutube = false)
            TipoReproductor.YOUTUBE -> abrirWebView(context, urlPura, titulo, esYoutube = true)
        }
    }

    /** Trailer: ID de YouTube o URL completa. */
    fun abrirTrailerYoutube(context: Context, idOuUrl: String, titulo: String = "Trailer") {
        val videoId = extraerIdYoutube(idOuUrl)
        if (videoId.isEmpty()) {
            Toast.makeText(context, "Trailer no disponible", Toast.LENGTH_SHORT).show()
            return
        }
        abrirWebView(context, videoId, titulo, esYoutube = true)
    }

    /**
     * Abre el trailer en la app oficial de YouTube.
     */
    fun abrirYoutubeExterno(context: Context, idOuUrl: String) {
        val videoId = extraerIdYoutube(idOuUrl)
        // When no ID can be extracted, the raw input is opened as given.
        val uriWeb = if (videoId.isNotEmpty()) {
            "https://www.youtube.com/watch?v=$videoId"
        } else {
            idOuUrl
        }
        // 1) Intento: intent directo a la app YouTube (sin disparar el selector).
        try {
            // Pinning the package makes startActivity throw if that app is missing; the empty
            // catch lets the generic intent below be tried.
            val youtube = Intent(Intent.ACTION_VIEW, Uri.parse(uriWeb)).apply {
                setPackage("com.google.android.youtube")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(youtube)
            return
        } catch (_: Exception) {
        }
        // 2) Fallback: cualquier app que maneje el ACTION_VIEW (navegador, etc.).
        try {
            val generic = Intent(Intent.ACTION_VIEW, Uri.parse(uriWeb)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(generic)
        } catch (e: Exception) {
            Toast.makeText(context, "No se pudo abrir el trailer", Toast.LENGTH_SHORT).show()
        }
    }

    private fun detectarTipo(url: String): TipoReproductor {
        val u = url.lowercase()

        // YouTube is checked first, so a youtube.com/embed/ link becomes YOUTUBE instead of
        // matching "/embed/" below; the ID test uses the original casing.
        if (esYoutube(u) || esPosibleIdYoutube(url)) {
            return TipoReproductor.YOUTUBE
        }

        val esHtml = listOf(
            "/embed-", "/embed/", "/e/", "goodstream", "/preview",
            "drive.google", ".html", "ok.ru", "/v/", "dood",
            "streamtape", "filemoon", "vidmoly", "/player/"
        ).any { u.contains(it) }

        if (esHtml) return TipoReproductor.WEBVIEW

        val esVideoDirecto = listOf(
            ".m3u8", ".mp4", ".ts", ".mkv", ".webm", ".avi", ".mov", ".flv",
            "/hls/", "/live/", "/stream/", "/iptv/", "/channel/",
            "playlist", "master", "chunklist", "mono.m3u8",
            "token="
        ).any { u.contains(it) }

        if (esVideoDirecto) return TipoReproductor.EXOPLAYER

        // Links that match neither list also go to ExoPlayer, so every non-YouTube, non-HTML link
        // ends up there.
        return TipoReproductor.EXOPLAYER
    }

    private fun esYoutube(u: String): Boolean =
        u.contains("youtube.com") || u.contains("youtu.be")

    private fun esPosibleIdYoutube(s: String): Boolean {
        val t = s.trim()
        // Any slash or dot rules out a bare ID. Otherwise 10 to 12 characters made of letters,
        // digits, _ and - qualify, so "abcDEF12345" passes, and so does any such plain word.
        if (t.contains("/") || t.contains(".")) return false
        return t.length in 10..12 && t.matches(Regex("^[A-Za-z0-9_-]+$"))
    }

    /** Extrae el ID de YouTube de una URL o devuelve el propio ID. */
    fun extraerIdYoutube(input: String): String {
        val s = input.trim()
        if (s.isEmpty()) return ""
        if (esPosibleIdYoutube(s)) return s
        Regex("youtu\\.be/([A-Za-z0-9_-]{10,12})").find(s)?.let { return it.groupValues[1] }
        Regex("[?&]v=([A-Za-z0-9_-]{10,12})").find(s)?.let { return it.groupValues[1] }
        Regex("youtube\\.com/embed/([A-Za-z0-9_-]{10,12})").find(s)?.let { return it.groupValues[1] }
        return ""
    }

    private fun abrirExoPlayer(context: Context, urlConPipe: String, titulo: String) {
        context.startActivity(
            Intent(context, VideoPlayerActivity::class.java).apply {
                putExtra("extra_video_url", urlConPipe)
                putExtra("EXTRA_TITLE", titulo)
            }
        )
    }

    /**
     * Extras go out under these exact keys; url is either a full page link or, from
     * abrirTrailerYoutube, a bare video ID.
     */
    private fun abrirWebView(context: Context, url: String, titulo: String, esYoutube: Boolean) {
        context.startActivity(
            Intent(context, WebPlayerActivity::class.java).apply {
                putExtra("extra_web_url", url)
                putExtra("extra_web_title", titulo)
                putExtra("extra_is_youtube", esYoutube)
            }
        )
    }
}
