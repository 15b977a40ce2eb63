/*
 * Exercises the home screen's section grid, which is filled from the app_config response of the
 * API whose base URL the tests inject through the taldenex.api.url system property. The first test
 * goes from the player selector, with a token saved, into HomeActivity against BackendStub. It
 * checks each section label and its total, and which activity and category type each card starts.
 * The second test uses MockWebServer to show that disabled sections are hidden, adults needs its
 * flag, orders always shows, and an unreachable server falls back to default sections without
 * counts.
 */
package com.taldenex.app

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taldenex.app.ui.adultos.AdultosActivity
import com.taldenex.app.ui.category.CategoryActivity
import com.taldenex.app.ui.home.HomeActivity
import com.taldenex.app.ui.pedidos.PedidosContenidoActivity
import com.taldenex.app.ui.profile.ProfileActivity
import com.taldenex.app.ui.search.SearchActivity
import com.taldenex.app.utils.SessionManager
import com.taldenex.stubs.BackendStub
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Pantalla alta para que la grilla entera quede a la vista
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class HomeActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @After fun limpiar() { System.clearProperty("taldenex.api.url") }

    /** La grilla de secciones una vez cargada app_config. */
    private fun secciones(home: Activity): RecyclerView = home.findViewById<RecyclerView>(R.id.rvSecciones).also { rv ->
        Pruebas.esperar { rv.adapter != null && rv.childCount == rv.adapter!!.itemCount }
    }

    /**
     * Pairs the started class name with its EXTRA_TIPO, which is null for screens started without
     * one, so a whole list of destinations can be compared in one assertEquals.
     */
    private fun Intent.destino() = component!!.className to getStringExtra(CategoryActivity.EXTRA_TIPO)

    @Test fun `Home muestra las secciones de app_config con sus totales y cada una abre su pantalla`() {
        val backend = BackendStub.start()
        try {
            System.setProperty("taldenex.api.url", backend.apiUrl())
            // Con sesión guardada, como la deja el login, el selector lleva a Home
            SessionManager.guardarToken("tk1", "")
            // With a token stored, the app card leads to Home, as the next assertion checks; the
            // login test shows that the same card leads to login when there is no session.
            Pruebas.abrir<Activity>(Intent(app, PlayerSelectorActivity::class.java)).findViewById<View>(R.id.card_taldenex).performClick()
            // The intent the click produced is opened as a real activity so that the grid actually
            // loads.
            val home = Pruebas.abrir<Activity>(Pruebas.siguiente()!!)
            assertEquals(HomeActivity::class.java, home.javaClass)

            val rv = secciones(home)
            // Labels and totals alternate in display order, one text for the label and one for the
            // count; the numbers are the ones BackendStub serves.
            assertEquals(listOf("Películas", "34", "Series", "3", "Anime", "2", "Documentales", "3", "Conciertos", "3",
                "Música", "4", "Radio", "4", "TV en vivo", "3", "Adultos +18", "2", "Pedidos", "6"), Pruebas.textosVisibles(rv))

            val categoria = CategoryActivity::class.java.name
            // The eight category cards all open CategoryActivity and differ only by type, while
            // adults and orders open their own screens with no type. Clicking each child in turn
            // and reading the next intent maps the grid's order onto this list, so a wrong count
            // or order fails the comparison.
            val esperados = listOf("PELICULAS", "SERIES", "ANIMES", "DOCUMENTALES", "CONCIERTOS", "MUSICA", "RADIO", "CANALES")
                .map { categoria to it } + listOf(AdultosActivity::class.java.name to null, PedidosContenidoActivity::class.java.name to null)
            assertEquals(esperados, (0 until rv.childCount).map { rv.getChildAt(it).performClick(); Pruebas.siguiente()!!.destino() })

            // The search and profile buttons are checked only by the class they start.
            home.findViewById<View>(R.id.btnSearch).performClick()
            assertEquals(SearchActivity::class.java.name, Pruebas.siguiente()!!.component!!.className)
            home.findViewById<View>(R.id.btnProfile).performClick()
            assertEquals(ProfileActivity::class.java.name, Pruebas.siguiente()!!.component!!.className)
        } finally {
            // Stopped in finally so that a failed assertion does not leave the stub running for
            // later tests.
            backend.stop()
        }
    }

    @Test fun `solo se ven las secciones permitidas, adultos solo con su flag y pedidos siempre`() {
        val server = MockWebServer()
        // Every flag except series is false, and totals are given only for series and adults.
        // Adults stays hidden despite its total of 2 because its flag is false. Orders has neither
        // flag nor total in the payload, yet it still shows, without a count.
        server.enqueue(MockResponse().setBody("""{"ok":true,"secciones":{"peliculas":false,"series":true,"radio":false,"tv":false,
            "documentales":false,"conciertos":false,"musica":false,"anime":false,"adultos":false},"totales":{"series":5,"adultos":2}}"""))
        try {
            System.setProperty("taldenex.api.url", server.url("/api/").toString())
            assertEquals(listOf("Series", "5", "Pedidos"), Pruebas.textosVisibles(secciones(Pruebas.abrir(Intent(app, HomeActivity::class.java)))))
        } finally {
            server.shutdown()
        }

        // Sin app_config: las secciones visibles por defecto, sin adultos ni cantidades
        System.setProperty("taldenex.api.url", "http://127.0.0.1:${Pruebas.puertoCerrado()}/api/")
        // The closed port makes the app_config request fail, so the grid falls back to its
        // defaults: every section except adults, and no numbers.
        assertEquals(listOf("Películas", "Series", "Anime", "Documentales", "Conciertos", "Música", "Radio", "TV en vivo", "Pedidos"),
            Pruebas.textosVisibles(secciones(Pruebas.abrir(Intent(app, HomeActivity::class.java)))))
    }
}
