/*
 * Checks PedidosContenidoActivity, which loads the order list from the API set in
 * taldenex.api.url. Against BackendStub it must show per-state counters and one row per order with
 * its status, title and user. Against a MockWebServer it must show the empty text both for an
 * empty list and after a server error, and only the error may toast.
 */
package com.taldenex.app

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldenex.app.ui.pedidos.PedidosContenidoActivity
import com.taldenex.stubs.BackendStub
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// Pantalla alta para que todos los pedidos queden a la vista
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class PedidosContenidoActivityTest {

    @After fun limpiar() { System.clearProperty("taldenex.api.url") }

    private fun abrirPedidos(url: String): Activity {
        System.setProperty("taldenex.api.url", url)
        return Pruebas.abrir(Intent(RuntimeEnvironment.getApplication(), PedidosContenidoActivity::class.java))
    }

    private fun Activity.texto(id: Int) = findViewById<TextView>(id).text.toString()

    @Test fun `muestra los contadores y cada pedido con su estado`() {
        val backend = BackendStub.start()
        try {
            val pedidos = abrirPedidos(backend.apiUrl())
            val rv = pedidos.findViewById<RecyclerView>(R.id.rvPedidos)
            // Waits for six rows, the number of orders BackendStub serves.
            Pruebas.esperar { rv.childCount == 6 }
            // The counters are pending, in progress, completed and cancelled, and 2 + 1 + 2 + 1
            // matches the six rows.
            assertEquals(listOf("⏳ 2", "🔄 1", "✅ 2", "❌ 1"),
                listOf(R.id.tvContPendiente, R.id.tvContProceso, R.id.tvContCompletado, R.id.tvContCancelado).map { pedidos.texto(it) })
            // Each row yields three texts, status, title and user, in the order the server sent
            // them.
            assertEquals(listOf("⏳ PENDIENTE", "Ciudad de Cristal", "👤 maria_g", "⏳ PENDIENTE", "El Faro", "👤 jorge84",
                "🔄 EN PROCESO", "Vecinos de Barrio T3", "👤 lucia.r", "✅ COMPLETADO", "Luz de Otoño", "👤 pedro_m",
                "✅ COMPLETADO", "Academia Estelar", "👤 ana_v", "❌ CANCELADO", "Maratón de Terror", "👤 carlos"),
                Pruebas.textosVisibles(rv))
            assertFalse(pedidos.findViewById<TextView>(R.id.tvVacio).isShown)
        } finally {
            backend.stop()
        }
    }

    @Test fun `una lista vacía muestra el texto de vacío y un error del servidor el aviso de conexión`() {
        val server = MockWebServer()
        // The first screen opened gets an empty list and the second gets HTTP 500.
        server.enqueue(MockResponse().setBody("""{"ok":true,"pedidos":[]}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        try {
            // Each pass opens a new activity, which consumes the next queued response.
            repeat(2) {
                val pedidos = abrirPedidos(server.url("/api/").toString())
                val vacio = pedidos.findViewById<TextView>(R.id.tvVacio)
                Pruebas.esperar { vacio.isShown }
                assertEquals("No hay elementos para mostrar", vacio.text.toString())
            }
            // Only the 500 case toasts: exactly one toast in total, carrying the connection error,
            // while the empty list shows its text silently.
            assertEquals("Error de conexión", ShadowToast.getTextOfLatestToast())
            assertEquals(1, ShadowToast.shownToastCount())
        } finally {
            server.shutdown()
        }
    }
}
