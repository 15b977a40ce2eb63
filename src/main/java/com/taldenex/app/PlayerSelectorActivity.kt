/*
 * Shows a menu of player options and acts on the card that is tapped. card_smarters opens
 * IptvProfilesActivity. card_taldenex opens HomeActivity or LoginActivity, depending on whether
 * SessionManager reports a token. The other four cards open fixed store links in whatever outside
 * app handles them. Listeners are attached once in onCreate after setContentView, so these view
 * IDs must exist in activity_player_selector.
 */
package com.taldenex.app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.taldenex.app.ui.home.HomeActivity
import com.taldenex.app.ui.login.LoginActivity
import com.taldenex.app.utils.SessionManager

class PlayerSelectorActivity : AppCompatActivity() {

    /**
     * These fixed store page links are handed to abrirEnNavegadorExterno and are never opened
     * inside this app.
     */
    private val URL_IBO =
        "https://play.google.com/store/apps/details?id=com.ibo.vplayer&hl=es_419"
    private val URL_TIVIMATE =
        "https://play.google.com/store/apps/details?id=com.jorgenascimento.tvplayer&hl=es_VE"
    private val URL_XCIPTV =
        "https://play.google.com/store/apps/details?id=tv.xciptv.ultra&hl=es_VE"
    private val URL_GSE =
        "https://play.google.com/store/apps/details?id=com.sssiptv.iptvfree&hl=es_419"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing true keeps the layout inside the system bars instead of drawing behind them.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        setContentView(R.layout.activity_player_selector)

        findViewById<View>(R.id.card_smarters).setOnClickListener {
            startActivity(Intent(this, IptvProfilesActivity::class.java))
        }

        findViewById<View>(R.id.card_ibo).setOnClickListener {
            abrirEnNavegadorExterno(URL_IBO)
        }

        findViewById<View>(R.id.card_taldenex).setOnClickListener {
            irACorpSrTony()
        }

        findViewById<View>(R.id.card_tivimate).setOnClickListener {
            abrirEnNavegadorExterno(URL_TIVIMATE)
        }

        findViewById<View>(R.id.card_xciptv).setOnClickListener {
            abrirEnNavegadorExterno(URL_XCIPTV)
        }

        findViewById<View>(R.id.card_gse).setOnClickListener {
            abrirEnNavegadorExterno(URL_GSE)
        }
    }

    private fun irACorpSrTony() {
        // With a token the user goes straight to HomeActivity; otherwise LoginActivity comes
        // first.
        val destino = if (SessionManager.hayToken()) {
            Intent(this, HomeActivity::class.java)
        } else {
            Intent(this, LoginActivity::class.java)
        }
        startActivity(destino)
    }

    private fun abrirEnNavegadorExterno(url: String) {
        // Any failure to start the VIEW intent, such as no installed app that handles the link, is
        // caught and shown with the error_no_browser toast instead of crashing.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        } catch (_: Exception) {
            Toast.makeText(
                this,
                getString(R.string.error_no_browser),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
