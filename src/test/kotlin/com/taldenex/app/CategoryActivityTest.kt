/*
 * Robolectric tests of CategoryActivity. The API URL points at BackendStub unless a test starts
 * its own MockWebServer and overrides the property. Each test opens the activity for a
 * SectionType, waits with cargada until loading settles, then reads the grid's ItemAdapter list,
 * the category Spinner's entries and the Intent a tap starts. The property is set when the test
 * instance is built, before any activity opens, and limpiar stops the backend and clears it.
 */
package com.taldenex.app

import android.content.Intent
import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldenex.app.ui.category.CategoryActivity
import com.taldenex.app.ui.category.ItemAdapter
import com.taldenex.app.ui.category.SectionType
import com.taldenex.stubs.BackendStub
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CategoryActivityTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets its own BackendStub
     * and property value.
     */
    private val backend = BackendStub.start().also { System.setProperty("taldenex.api.url", it.apiUrl()) }

    @After fun limpiar() { backend.stop(); System.clearProperty("taldenex.api.url") }

    private fun abrir(tipo: SectionType): CategoryActivity = Pruebas.abrir(
        Intent(RuntimeEnvironment.getApplication(), CategoryActivity::class.java).putExtra(CategoryActivity.EXTRA_TIPO, tipo.name))

    private fun rv(act: CategoryActivity) = act.findViewById<RecyclerView>(R.id.rvItems)
    /**
     * Reads the adapter's submitted list rather than the views, so titles scrolled off screen are
     * included.
     */
    private fun titulos(act: CategoryActivity) = (rv(act).adapter as ItemAdapter).currentList.map { it.titulo }
    private fun spinner(act: CategoryActivity) = act.findViewById<Spinner>(R.id.spinnerCategoria)
    /**
     * Lists every spinner entry by position, including the all-categories entry at 0.
     */
    private fun opciones(act: CategoryActivity) = spinner(act).let { s -> (0 until s.count).map { s.getItemAtPosition(it) } }
    private fun cargando(act: CategoryActivity) = act.findViewById<View>(R.id.progressBar).visibility == View.VISIBLE

    /** Waits for the first load and for the reload the spinner's first selection makes. */
    private fun cargada(act: CategoryActivity): List<String> {
        Pruebas.esperar(pasoMs = 50) { spinner(act).selectedItemPosition == 0 && !cargando(act) }
        return titulos(act)
    }

    private fun tocar(act: CategoryActivity, titulo: String): Intent? {
        val pos = titulos(act).indexOf(titulo)
        // The target may be off screen; scrolling first and waiting for its holder lets the click
        // land on a bound row instead of failing on a null holder.
        rv(act).scrollToPosition(pos)
        Pruebas.esperar(pasoMs = 50) { rv(act).findViewHolderForAdapterPosition(pos) != null }
        rv(act).findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        return Pruebas.siguiente()
    }

    private fun urls(intent: Intent?): List<String> {
        assertEquals(VideoPlayerActivity::class.java.name, intent!!.component!!.className)
        // Strips BackendStub's xtream base so assertions compare paths only; URLs from another
        // host stay whole, as in the +18 test.
        return intent.getStringArrayExtra("EXTRA_VIDEO_URLS")!!.map { it.removePrefix(backend.xtreamUrl()) }
    }

    @Test fun `cada sección lista en la grilla lo que da el sustituto`() {
        mapOf(
            SectionType.PELICULAS to (30 to "Fuego Cruzado"), SectionType.SERIES to (3 to "Vecinos de Barrio"),
            SectionType.ANIMES to (2 to "Espadas del Alba"), SectionType.DOCUMENTALES to (3 to "Océanos Profundos"),
            SectionType.CONCIERTOS to (3 to "Rock en el Estadio"), SectionType.MUSICA to (4 to "Amanecer Tropical"),
            SectionType.RADIO to (4 to "Radio Sol FM"), SectionType.CANALES to (3 to "Noticias 24")
        ).forEach { (tipo, esperado) ->
            val lista = cargada(abrir(tipo))
            // The section name is the failure message; each expectation is the list size paired
            // with the first title.
            assertEquals(tipo.name, esperado, lista.size to lista.first())
        }
    }

    @Test fun `películas cargan la página siguiente al bajar, paran en la última y el filtro vuelve a la 1`() {
        val act = abrir(SectionType.PELICULAS)
        assertEquals(30, cargada(act).size)
        // A large scroll reaches the end of the grid, which must start page 2; the expected size
        // grows from 30 to 34.
        rv(act).scrollBy(0, 100_000)
        Pruebas.esperar(pasoMs = 50) { titulos(act).size == 34 && !cargando(act) }
        Pruebas.avanzar(100)
        // Scrolling up and back down fires the end-of-list check again; with paginas 2 no third
        // request may start, so position 33, the 34th title, stays last and nothing is loading.
        rv(act).scrollBy(0, -100)
        rv(act).scrollBy(0, 100_000)
        assertEquals(33, (rv(act).layoutManager as GridLayoutManager).findLastVisibleItemPosition())
        assertEquals(false, cargando(act))  // paginas = 2: no third request

        assertEquals(listOf("Todas las categorías", "Acción", "Drama"), opciones(act))
        // Position 2 is "Drama"; choosing it reloads from page 1 and the expected result is 17
        // titles with "La Casa del Río" first.
        spinner(act).setSelection(2)
        Pruebas.esperar(pasoMs = 50) { titulos(act).size == 17 }
        assertEquals("La Casa del Río", titulos(act).first())
    }

    @Test fun `un filtro elegido mientras carga la página 2 no recibe esa página tarde`() {
        val soltar = CountDownLatch(1)
        val server = MockWebServer()
        // A categoria request gets two films and paginas 1; page 2 blocks on the latch for up to
        // 10 seconds and then returns four "Tarde" films; any other request gets 30 films and
        // paginas 2.
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                val (n, prefijo) = when {
                    url.queryParameter("categoria") != null -> 2 to "Filtrada"
                    url.queryParameter("pagina") == "2" -> { soltar.await(10, TimeUnit.SECONDS); 4 to "Tarde" }
                    else -> 30 to "Película"
                }
                val pelis = (1..n).joinToString(",") { """{"id":$it,"titulo":"$prefijo $it"}""" }
                // n is 2 only for the filtered answer, so it is the only one reporting a single
                // page.
                return MockResponse().setBody("""{"ok":true,"paginas":${if (n == 2) 1 else 2},"categorias":["Acción"],"peliculas":[$pelis]}""")
            }
        })
        System.setProperty("taldenex.api.url", server.url("/api/").toString())
        val act = abrir(SectionType.PELICULAS)
        assertEquals(30, cargada(act).size)
        rv(act).scrollBy(0, 100_000)
        // Three requests are the first load, the reload from the spinner's initial selection, and
        // page 2, which is now held by the latch.
        Pruebas.esperar { server.requestCount == 3 }
        spinner(act).setSelection(1)
        Pruebas.esperar(pasoMs = 50) { titulos(act) == listOf("Filtrada 1", "Filtrada 2") && !cargando(act) }
        // Page 2 is released only after the filtered list is shown, then the main looper is run
        // for about half a second so a late answer has time to arrive.
        soltar.countDown()
        repeat(10) { Thread.sleep(50); Pruebas.avanzar(50) }
        // Any appended "Tarde" title would show the stale page had been merged into the filtered
        // list.
        assertEquals(listOf("Filtrada 1", "Filtrada 2"), titulos(act))
        server.shutdown()
    }

    @Test fun `radio filtra por país y suena al instante, y un canal reparte sus respaldos en URLs`() {
        val radio = abrir(SectionType.RADIO)
        cargada(radio)
        assertEquals(listOf("Todas las categorías", "México", "Colombia"), opciones(radio))
        // Position 2 is "Colombia", the second country after the all-categories entry.
        spinner(radio).setSelection(2)
        Pruebas.esperar(pasoMs = 50) { titulos(radio) == listOf("Caribe Estéreo", "Andes Radio") }
        // A radio tap starts the player directly with a single URL, with no detail screen in
        // between.
        assertEquals(listOf("/media/radio/4.mp3"), urls(tocar(radio, "Andes Radio")))

        val canales = abrir(SectionType.CANALES)
        cargada(canales)
        // A channel's main URL comes first, followed by its backups in order, all in
        // EXTRA_VIDEO_URLS.
        assertEquals(listOf("/media/canales/3/principal.m3u8", "/media/canales/3/respaldo.m3u8", "/media/canales/3/respaldo2.m3u8"),
            urls(tocar(canales, "Cine Clásico TV")))
    }

    @Test fun `+18 suena al instante y un elemento sin enlace avisa`() {
        val server = MockWebServer()
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"ok":true,"categorias":["General"],
                "contenido":[{"id":1,"nombre":"Uno","url_video":"http://127.0.0.1/a.mp4"},{"id":2,"nombre":"Dos","url_video":""}]}""")
        })
        System.setProperty("taldenex.api.url", server.url("/api/").toString())
        val act = abrir(SectionType.ADULTOS)
        cargada(act)
        val intent = tocar(act, "Uno")
        assertEquals(listOf("http://127.0.0.1/a.mp4"), urls(intent))
        assertEquals("Uno", intent!!.getStringExtra("EXTRA_TITLE"))
        // Tapping it starts nothing and shows a toast instead.
        assertEquals(null, tocar(act, "Dos"))
        assertEquals("Este contenido no tiene un enlace disponible", ShadowToast.getTextOfLatestToast())
        server.shutdown()
    }

    @Test fun `una carga fallida avisa del error de conexión`() {
        // Nothing listens on that port, so the load fails; the test waits for any toast and then
        // checks its text.
        System.setProperty("taldenex.api.url", "http://127.0.0.1:${Pruebas.puertoCerrado()}/api/")
        abrir(SectionType.SERIES)
        Pruebas.esperar { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Error de conexión", ShadowToast.getTextOfLatestToast())
    }
}
