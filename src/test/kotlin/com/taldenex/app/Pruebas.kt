package com.taldenex.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.net.ServerSocket
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Helpers shared by the tests and AppHost: the main looper is paused and the network answers on real threads. */
object Pruebas {

    /**
     * Runs the main looper until [cond] holds; Retrofit, OkHttp and Dispatchers.IO answer on real threads.
     * With [pasoMs] the looper's clock also moves that far on every round, for delayed posts.
     */
    fun esperar(timeoutMs: Long = 10_000, pasoMs: Long = 0, cond: () -> Boolean) {
        val fin = System.currentTimeMillis() + timeoutMs
        while (true) {
            // With pasoMs 0 this runs only tasks already due and leaves the clock where it is.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pasoMs))
            if (cond()) return
            // The condition is tested before the deadline, so a last round that meets it still
            // passes. Otherwise this throws IllegalStateException.
            check(System.currentTimeMillis() < fin) { "la condición no se cumplió a tiempo" }
            // The real threads need wall time to answer, since the looper clock alone does not
            // move them.
            Thread.sleep(20)
        }
    }

    /** Moves the main looper's clock forward (postDelayed, coroutine delay). */
    fun avanzar(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The next activity any screen started, or null. */
    fun siguiente(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Waits for the next started activity, moving the clock as it goes. */
    fun esperarSiguiente(timeoutMs: Long = 10_000): Intent {
        var intent: Intent? = null
        // siguiente() removes the intent it returns, so it is kept here rather than fetched again.
        esperar(timeoutMs, pasoMs = 50) { intent = siguiente(); intent != null }
        return intent!!
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    fun <T : Activity> abrir(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val clase = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(clase, intent).setup().get()
    }

    /** The texts a person sees on the screen, in view order. */
    fun textosVisibles(v: View): List<String> = when {
        // A hidden view hides its whole subtree. Blank texts are skipped too.
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { textosVisibles(v.getChildAt(it)) }
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
        else -> emptyList()
    }

    /** A loopback port nothing listens on. */
    fun puertoCerrado(): Int = ServerSocket(0).use { it.localPort }
}
