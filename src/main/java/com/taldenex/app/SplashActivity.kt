/*
 * Plays a logo animation, then after a delay checks the device for any package on a fixed list and
 * for a private DNS hostname containing a listed keyword. Either match shows an in-layout block
 * panel whose retry button runs the same checks again. When both checks pass, it asks the config
 * service whether maintenance is on, then opens MaintenanceActivity or PlayerSelectorActivity and
 * finishes itself. One main-thread handler schedules both the first check and the final
 * navigation, and onDestroy clears whatever it still has pending.
 */
package com.taldenex.app

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.taldenex.app.api.ApiClient
import java.util.Locale
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    private lateinit var logoImage: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var statusText: TextView
    private lateinit var blockLayout: LinearLayout
    private lateinit var blockMessage: TextView
    private lateinit var blockDetail: TextView
    private lateinit var retryButton: Button

    /**
     * Bound to the main looper so posted lambdas can touch views, and shared by every delayed step
     * so onDestroy can cancel all of them in one call.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Matched by exact package name through getPackageInfo, so a different package id does not
     * match.
     */
    private val captureApps = listOf(

        // SSL Capture

        "app.greyshirts.sslcapture",

        // HTTP Canary

        "com.guoshi.httpcanary",

        "com.guoshi.httpcanary.premium",

        // Network / Packet Capture

        "com.minhui.networkcapture",

        "jp.co.because.android.netcapture",

        "jp.co.because.android.packetcapture",

        "com.emanuelef.remote_capture",

        "eu.faircode.netguard",

        // Reqable

        "com.reqable.android",

        // HTTP Capture

        "com.mtools.httpcapture",

        // Lucky Patcher

        "com.luckypatchers.luckypatcherinstaller",

        // Packet sniffers

        "io.github.niclas_apps.androidsniff",

        "com.mobivpn.packetcapture",

        "com.evbadroid.wicap",

        "com.luckyfingers.packetcapturepro"

    )

    /**
     * Matched as substrings of the lowercased private DNS host, so a host such as
     * "dns.adguard-dns.com" matches "adguard".
     */
    private val adblockDns = listOf(
        "adguard", "nextdns", "blokada", "controld",
        "cleanbrowsing", "dns0.eu", "adhole", "pi-hole",
        "dnsforge", "mullvad", "adaway", "adblock"
    )

    companion object {
        private const val TAG = "SplashActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Hides the status and navigation bars; the sticky immersive flag lets a swipe show them
        // only briefly.
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        )

        logoImage   = findViewById(R.id.splashLogo)
        progressBar = findViewById(R.id.splashProgress)
        statusText  = findViewById(R.id.splashStatus)
        blockLayout = findViewById(R.id.blockLayout)
        blockMessage = findViewById(R.id.blockMessage)
        blockDetail  = findViewById(R.id.blockDetail)
        retryButton  = findViewById(R.id.retryButton)

        // Retry runs the whole chain again, so after the flagged app or DNS setting is removed, a
        // press can reach the config request and navigation.
        retryButton.setOnClickListener { checkAndProceed() }

        val fadeIn = AlphaAnimation(0f, 1f).apply { duration = 800 }
        // Scales from 80% to full size around the view's centre, in step with the 800 ms fade;
        // fillAfter keeps the logo at its final state.
        val scaleIn = ScaleAnimation(0.8f, 1f, 0.8f, 1f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply { duration = 800 }
        val animSet = AnimationSet(true).apply {
            addAnimation(fadeIn)
            addAnimation(scaleIn)
            fillAfter = true
        }
        logoImage.startAnimation(animSet)

        // The 2500 ms delay lets the 800 ms animation finish before any check can hide the logo.
        handler.postDelayed({ checkAndProceed() }, 2500)
    }

    private fun checkAndProceed() {
        // Checks run in order, so a device with both a listed app and a matching DNS host gets
        // only the capture message.
        when {
            hasCaptureApps() -> {
                // Prioridad 1: Capturadores de HTTP
                showBlockedScreen(getString(R.string.security_capture_title), getString(R.string.security_capture_message))
            }
            hasAdBlockDns() -> {
                // Prioridad 2: DNS privado con adblock
                showBlockedScreen(getString(R.string.security_dns_title), getString(R.string.security_dns_message))
            }
            else -> {
                // Todo OK → verificar mantenimiento y continuar
                blockLayout.visibility = View.GONE
                // Restores the views that showBlockedScreen hid, which matters when a retry passes
                // after an earlier block.
                logoImage.visibility = View.VISIBLE
                statusText.visibility = View.VISIBLE
                statusText.text = getString(R.string.splash_loading)
                progressBar.visibility = View.VISIBLE
                verificarMantenimiento()
            }
        }
    }

    private fun verificarMantenimiento() {
        // lifecycleScope ties the request to the activity, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            try {
                val response = ApiClient.service.getAppConfig()
                val config = response.body()

                // A failed response, an empty body or ok == false all fall through to the normal
                // flow, as an exception does; comparing activo with == true treats a null
                // mantenimiento or null activo as off.
                if (response.isSuccessful && config != null && config.ok) {
                    val mantenimiento = config.mantenimiento

                    if (mantenimiento?.activo == true) {
                        // ⚠️ Modo mantenimiento activado
                        Log.d(TAG, "🔧 Modo mantenimiento ACTIVADO")
                        irAMantenimiento(mantenimiento.titulo, mantenimiento.mensaje)
                        // Leaving the coroutine here keeps continuarFlujoNormal from also starting
                        // the player screen.
                        return@launch
                    }

                    Log.d(TAG, "✅ App operativa, continuando...")
                }

                // Si todo OK, continuar al selector de reproductor
                continuarFlujoNormal()

            } catch (e: Exception) {
                Log.w(TAG, "No se pudo verificar mantenimiento: ${e.message}")
                // En caso de error, permitir continuar (fail-open)
                continuarFlujoNormal()
            }
        }
    }

    private fun continuarFlujoNormal() {
        // finish() after starting the next screen removes the splash from the back stack, so Back
        // does not return to it.
        handler.postDelayed({
            val intent = Intent(this, PlayerSelectorActivity::class.java)
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        }, 500)
    }

    private fun irAMantenimiento(titulo: String?, mensaje: String?) {
        val intent = Intent(this, MaintenanceActivity::class.java).apply {
            // Title and message may be null when the config omits them.
            putExtra("extra_maintenance_title", titulo)
            putExtra("extra_maintenance_message", mensaje)
            // CLEAR_TOP removes any activities above an existing MaintenanceActivity in its task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    private fun hasCaptureApps(): Boolean {
        val pm = packageManager
        // any() stops at the first installed package; NameNotFoundException becomes false, and
        // other exceptions are not caught.
        return captureApps.any { pkg ->
            try { pm.getPackageInfo(pkg, 0); true }
            catch (e: PackageManager.NameNotFoundException) { false }
        }
    }

    private fun hasAdBlockDns(): Boolean {
        return try {
            // Private DNS settings exist only from API 28, so older devices always pass this
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val mode = Settings.Global.getString(contentResolver, "private_dns_mode")
                // Only "hostname" mode names a specific provider; "off" and "opportunistic" modes
                // return false.
                if (mode == "hostname") {
                    val host = Settings.Global.getString(contentResolver, "private_dns_specifier")
                    host?.lowercase(Locale.ROOT)?.let { dns -> adblockDns.any { dns.contains(it) } } ?: false
                } else false
            } else false
        } catch (e: Exception) { false }
    }

    private fun showBlockedScreen(titulo: String, instrucciones: String) {
        blockLayout.visibility  = View.VISIBLE
        blockMessage.text       = titulo
        blockDetail.text        = instrucciones
        progressBar.visibility  = View.GONE
        logoImage.visibility    = View.GONE
        statusText.visibility   = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback, so neither the delayed check nor the
        // navigation runs after destruction.
        handler.removeCallbacksAndMessages(null)
    }
}
