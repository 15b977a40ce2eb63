package com.taldenex.stubs

import android.app.Activity
import com.taldenex.app.Pruebas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Stand-in for the Android device that hosts the app, used by README's start command
 * (`mvn -q test -Dtest=AppHost`), not by the test suite: in Robolectric it starts the backend stand-in,
 * points the app at it, opens the activity that the manifest marks MAIN/LAUNCHER and prints the screen
 * the app reaches after the splash.
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {

    @Test fun arrancar() {
        val backend = BackendStub.start()
        System.setProperty("taldenex.api.url", backend.apiUrl())
        try {
            val app = RuntimeEnvironment.getApplication()
            Pruebas.abrir<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            val pantalla = Pruebas.abrir<Activity>(Pruebas.esperarSiguiente())
            println("Pantalla: ${pantalla.javaClass.name}")
            Pruebas.textosVisibles(pantalla.window.decorView).forEach { println("  $it") }
        } finally {
            backend.stop()
            System.clearProperty("taldenex.api.url")
        }
    }
}
