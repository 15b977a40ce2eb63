package com.taldenex.app

import android.app.Activity
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @After fun limpiar() { System.clearProperty("taldenex.api.url") }

    @Test fun `el lanzador sin backend sigue al selector con sus seis tarjetas`() {
        System.setProperty("taldenex.api.url", "http://127.0.0.1:${Pruebas.puertoCerrado()}/api/")
        val app = RuntimeEnvironment.getApplication()
        val lanzador = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, lanzador.component!!.className)

        Pruebas.abrir<Activity>(lanzador)
        val destino = Pruebas.esperarSiguiente()
        assertEquals(PlayerSelectorActivity::class.java.name, destino.component!!.className)

        val selector = Pruebas.abrir<Activity>(destino)
        listOf(R.id.card_smarters, R.id.card_ibo, R.id.card_taldenex, R.id.card_tivimate, R.id.card_xciptv, R.id.card_gse)
            .forEach { assertTrue(selector.findViewById<View>(it).isShown) }
    }
}
