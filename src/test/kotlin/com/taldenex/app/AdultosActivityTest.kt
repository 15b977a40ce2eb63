/*
 * Robolectric tests for the adults screen's code prompt. Each test points the app at a server
 * through the taldenex.api.url system property, opens AdultosActivity and drives the AlertDialog
 * that asks for the code: responder types into the dialog's field and clicks a button, and
 * nuevoPrompt waits until a different dialog is the latest one. Assertions then read toasts, the
 * grid, the title and the next started Intent. The property must be set before the activity opens,
 * and limpiar clears it so no later test inherits this server.
 */
package com.taldenex.app

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldenex.app.ui.adultos.AdultosActivity
import com.taldenex.stubs.BackendStub
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdultosActivityTest {

    /**
     * Only the tests that script their answers enqueue on it; each enqueued response is consumed
     * by one request, in order.
     */
    private val server = MockWebServer()

    @After fun limpiar() { server.shutdown(); System.clearProperty("taldenex.api.url") }

    private fun abrirAdultos(url: String): Activity {
        System.setProperty("taldenex.api.url", url)
        return Pruebas.abrir(Intent(RuntimeEnvironment.getApplication(), AdultosActivity::class.java))
    }

    private fun prompt(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog().also { assertTrue(it.isShowing) }

    /**
     * Depth-first search of the dialog's view tree that returns the first EditText found, or null
     * when there is none, so the test does not depend on the field's id.
     */
    private fun campo(v: View): EditText? =
        v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { campo(g.getChildAt(it)) } }

    /** Escribe el código en el aviso abierto y pulsa Continuar o Cancelar. */
    private fun responder(codigo: String, boton: Int = AlertDialog.BUTTON_POSITIVE): AlertDialog = prompt().apply {
        // The !! make a missing window or field fail the test immediately instead of silently
        // skipping the input.
        campo(window!!.decorView)!!.setText(codigo)
        getButton(boton).performClick()
        Pruebas.avanzar(0)
    }

    /** Espera a que la respuesta del código vuelva a abrir el aviso. */
    private fun nuevoPrompt(anterior: AlertDialog) =
        Pruebas.esperar { ShadowAlertDialog.getLatestAlertDialog() !== anterior }

    @Test fun `el código vacío o rechazado por el stand-in vuelve a pedirse y cancelar cierra`() {
        val backend = BackendStub.start()
        try {
            val adultos = abrirAdultos(backend.apiUrl())
            // A blank code only shows a toast: the very same first dialog must still be showing,
            // meaning no new prompt replaced it.
            val primero = responder("  ")
            assertEquals("Escribe el código", ShadowToast.getTextOfLatestToast())
            assertTrue(primero.isShowing)

            // 1234 is answered by BackendStub with a rejection toast and a fresh dialog, which
            // assertNotSame tells apart from the first.
            nuevoPrompt(responder("1234"))
            assertEquals("❌ Código inválido o ya utilizado", ShadowToast.getTextOfLatestToast())
            assertNotSame(primero, prompt())

            // Cancel closes the screen whatever the field holds; here it is empty.
            responder("", AlertDialog.BUTTON_NEGATIVE)
            assertTrue(adultos.isFinishing)
        } finally {
            backend.stop()
        }
    }

    @Test fun `con un ok la grilla muestra el contenido con el total y un toque lo reproduce`() {
        // Only the first item carries url_video; the test taps only that one.
        server.enqueue(MockResponse().setBody("""{"ok":true,"total":2,"contenido":[
            {"id":1,"nombre":"Contenido A","url_video":"http://127.0.0.1/media/a.mp4"},{"id":2,"nombre":"Contenido B"}]}"""))
        val adultos = abrirAdultos(server.url("/api/").toString())
        responder("1234")
        val rv = adultos.findViewById<RecyclerView>(R.id.rvContenido)
        Pruebas.esperar { rv.childCount == 2 }
        // With a single enqueued response this is the only request, and it shows the code travels
        // as the codigo query parameter on adultos.php under the base path.
        assertEquals("/api/adultos.php?codigo=1234", server.takeRequest().path)
        // The title appends the total in parentheses: total 2 gives "Contenido +18 (2)".
        assertEquals("Contenido +18 (2)", adultos.findViewById<TextView>(R.id.tvTitulo).text.toString())
        assertEquals(listOf("Contenido A", "Contenido B"), Pruebas.textosVisibles(rv))

        rv.getChildAt(0).performClick()
        // A tap goes straight to VideoPlayerActivity with the item's url_video and nombre as
        // extras.
        val video = Pruebas.siguiente()!!
        assertEquals(VideoPlayerActivity::class.java.name, video.component!!.className)
        assertEquals("http://127.0.0.1/media/a.mp4", video.getStringExtra("extra_video_url"))
        assertEquals("Contenido A", video.getStringExtra("EXTRA_TITLE"))
    }

    @Test fun `requiere_codigo vuelve a pedir el código y una lista vacía muestra el texto de vacío`() {
        // The first answer has requiere_codigo, so its mensaje is toasted and the prompt returns;
        // the second answers the re-entered code with an empty list.
        server.enqueue(MockResponse().setBody("""{"ok":true,"requiere_codigo":true,"mensaje":"Ingresa tu código"}"""))
        server.enqueue(MockResponse().setBody("""{"ok":true,"total":0,"contenido":[]}"""))
        val adultos = abrirAdultos(server.url("/api/").toString())
        nuevoPrompt(responder("1234"))
        assertEquals("Ingresa tu código", ShadowToast.getTextOfLatestToast())

        responder("5678")
        val vacio = adultos.findViewById<TextView>(R.id.tvVacio)
        Pruebas.esperar { vacio.isShown }
        assertEquals("No hay contenido disponible", vacio.text.toString())
        // An empty list shows tvVacio and starts no activity.
        assertNull(Pruebas.siguiente())
    }
}
