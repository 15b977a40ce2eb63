/*
 * Runs the launcher flow with BackendStub in maintenance mode. The launch intent must lead to
 * MaintenanceActivity, whose texts are checked. After maintenance is switched off, the retry
 * button must start SplashActivity, which then goes on to PlayerSelectorActivity.
 */
package com.taldenex.app

import android.app.Activity
import android.widget.Button
import com.taldenex.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MaintenanceActivityTest {

    private val backend = BackendStub.start()

    @After fun limpiar() { backend.stop(); System.clearProperty("taldenex.api.url") }

    @Test fun `con mantenimiento activo muestra el aviso del servidor y reintentar pasa por el splash hasta el selector`() {
        System.setProperty("taldenex.api.url", backend.apiUrl())
        backend.setMantenimiento(true)
        val app = RuntimeEnvironment.getApplication()
        // Opens whatever activity the package declares as its launcher; the next intent is awaited
        // because it only comes after the server has answered.
        Pruebas.abrir<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val aviso = Pruebas.esperarSiguiente()
        assertEquals(MaintenanceActivity::class.java.name, aviso.component!!.className)

        val mantenimiento = Pruebas.abrir<Activity>(aviso)
        assertEquals(listOf("🔧", "Estamos en mantenimiento", "Volvemos en unos minutos. Gracias por tu paciencia.", "Reintentar"),
            Pruebas.textosVisibles(mantenimiento.window.decorView))

        // Maintenance is switched off before the retry, so the splash started by it gets past the
        // check and reaches the selector.
        backend.setMantenimiento(false)
        mantenimiento.findViewById<Button>(R.id.btnReintentar).performClick()
        val splash = Pruebas.siguiente()!!
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        Pruebas.abrir<Activity>(splash)
        assertEquals(PlayerSelectorActivity::class.java.name, Pruebas.esperarSiguiente().component!!.className)
    }
}
