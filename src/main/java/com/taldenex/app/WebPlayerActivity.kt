package com.taldenex.app

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Reproductor web para enlaces HTML (embeds) y trailers de YouTube. En modo YouTube la URL
 * recibida es el ID del video o un enlace de YouTube del que se extrae.
 */
class WebPlayerActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_player)

        findViewById<TextView>(R.id.tvTitulo).text = intent.getStringExtra("extra_web_title") ?: ""

        webView = findViewById(R.id.webView)
        // YouTube embeds and most HTML players need JavaScript.
        webView.settings.javaScriptEnabled = true
        // Los enlaces se quedan dentro del WebView
        webView.webViewClient = WebViewClient()

        val url = intent.getStringExtra("extra_web_url") ?: ""
        val esYoutube = intent.getBooleanExtra("extra_is_youtube", false)
        // In YouTube mode only the extracted id is used, inside the embed URL. Otherwise the URL
        // loads as given, and a missing extra loads "".
        webView.loadUrl(if (esYoutube) "https://www.youtube.com/embed/${PlayerRouter.extraerIdYoutube(url)}" else url)
    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webView.destroy()
        super.onDestroy()
    }
}
