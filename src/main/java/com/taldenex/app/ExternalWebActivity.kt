/*
 * Shows a web page in an in-app WebView, taking the address from the EXTRA_URL intent extra and
 * finishing at once when that extra is absent. The view is set up with JavaScript, DOM storage,
 * wide viewport and pinch zoom without on-screen buttons. A client hides the progress bar when a
 * page finishes, and back presses walk the WebView history before leaving the activity.
 */
package com.taldenex.app

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity

class ExternalWebActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_URL   = "extra_url"
        const val EXTRA_TITLE = "extra_title"
    }

    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_external_web)

        webView     = findViewById(R.id.externalWebView)
        progressBar = findViewById(R.id.externalProgress)

        // The run block finishes and returns from onCreate, so nothing below runs without a URL;
        // webView is already assigned by then, so onDestroy can still call destroy on it.
        val url = intent.getStringExtra(EXTRA_URL) ?: run { finish(); return }

        webView.apply {
            settings.javaScriptEnabled        = true
            settings.domStorageEnabled        = true
            settings.loadWithOverviewMode     = true
            settings.useWideViewPort          = true
            settings.builtInZoomControls      = true
            settings.displayZoomControls      = false
            settings.cacheMode                = WebSettings.LOAD_DEFAULT
            settings.mediaPlaybackRequiresUserGesture = false

            webViewClient = object : WebViewClient() {
                // Runs on every page finish; nothing here makes the bar visible again, so it stays
                // hidden for later navigations.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    progressBar.visibility = View.GONE
                }
            }

            webChromeClient = WebChromeClient()
        }

        webView.loadUrl(url)
    }

    /**
     * Back first steps through pages visited inside the WebView; only when there is no history
     * does the default behavior close the activity.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack()
        else super.onBackPressed()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}
