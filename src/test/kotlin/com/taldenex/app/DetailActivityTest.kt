/*
 * Robolectric tests of DetailActivity against BackendStub or a MockWebServer. abrir starts the
 * activity with extra_id and extra_tipo, cargado waits until the title is filled, and assertions
 * read views by id, the season rows under contenedorTemporadas and the Intent a button or chapter
 * starts. One test opens the screen the way the app does, from a CategoryActivity tap, to check
 * the extras the grid sends. The favourite test opens the same series three times, so the toggle
 * must outlive each activity.
 */
package com.taldenex.app

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldenex.app.ui.category.CategoryActivity
import com.taldenex.app.ui.detail.DetailActivity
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

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {

    private val backend = BackendStub.start().also { System.setProperty("taldenex.api.url", it.apiUrl()) }

    @After fun limpiar() { backend.stop(); System.clearProperty("taldenex.api.url") }

    private fun abrir(tipo: String, id: Int): DetailActivity = Pruebas.abrir(
        Intent(RuntimeEnvironment.getApplication(), DetailActivity::class.java).putExtra("extra_id", id).putExtra("extra_tipo", tipo))

    /**
     * An empty tvTitulo means the answer has not been applied yet; every test reads the screen
     * only after it is filled.
     */
    private fun cargado(act: DetailActivity) = act.also { Pruebas.esperar { texto(it, R.id.tvTitulo).isNotEmpty() } }
    private fun texto(act: DetailActivity, id: Int) = act.findViewById<TextView>(id).text.toString()
    private fun visible(act: DetailActivity, id: Int) = act.findViewById<View>(id).visibility == View.VISIBLE
    private fun clic(act: DetailActivity, id: Int) = act.findViewById<View>(id).performClick()

    /** The season rows after the header the container keeps. */
    private fun temporadas(act: DetailActivity) =
        act.findViewById<LinearLayout>(R.id.contenedorTemporadas).let { c -> (1 until c.childCount).map { c.getChildAt(it) } }
    /**
     * Joins the season title and its chapter count as displayed, e.g. "Temporada 1 · 3 capítulos".
     */
    private fun resumen(t: View) =
        t.findViewById<TextView>(R.id.tvTituloTemporada).text.toString() + " · " + t.findViewById<TextView>(R.id.tvTotalCapitulos).text
    private fun capitulos(t: View) = t.findViewById<LinearLayout>(R.id.contenedorCapitulos)

    @Test fun `una película abierta desde su categoría se reproduce y abre su tráiler en YouTube`() {
        // Opened without EXTRA_TIPO; the test expects the films grid, whose first tile leads to
        // film 1 with type "pelicula".
        val rv = Pruebas.abrir<CategoryActivity>(Intent(RuntimeEnvironment.getApplication(), CategoryActivity::class.java))
            .findViewById<RecyclerView>(R.id.rvItems)
        Pruebas.esperar(pasoMs = 50) { rv.findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val aDetalle = Pruebas.siguiente()!!
        assertEquals(1 to "pelicula", aDetalle.getIntExtra("extra_id", 0) to aDetalle.getStringExtra("extra_tipo"))

        val act = cargado(Pruebas.abrir(aDetalle))
        // These are the exact visible texts in layout order, so any extra visible view, such as a
        // season row, would break the match.
        assertEquals(listOf("Fuego Cruzado", "Acción", "Reproducir", "Tráiler", "Agregar a favoritos",
            "Dos policías rivales frente a la misma banda."), Pruebas.textosVisibles(act.window.decorView))
        assertEquals(true, act.findViewById<ImageView>(R.id.ivPoster).drawable != null)
        clic(act, R.id.btnPlay)
        val video = Pruebas.siguiente()!!
        assertEquals(VideoPlayerActivity::class.java.name, video.component!!.className)
        // The film's playback URL is built under BackendStub's xtream base.
        assertEquals(backend.xtreamUrl() + "/media/peliculas/1.mp4", video.getStringExtra("extra_video_url"))
        clic(act, R.id.btnTrailer)
        val trailer = Pruebas.siguiente()!!
        assertEquals(WebPlayerActivity::class.java.name, trailer.component!!.className)
        // The trailer value reaches WebPlayerActivity as stored and is flagged as YouTube.
        assertEquals("FcTrailer01" to true, trailer.getStringExtra("extra_web_url") to trailer.getBooleanExtra("extra_is_youtube", false))
    }

    @Test fun `cada tipo carga su ficha, y el tráiler falta en conciertos y sin tráiler`() {
        // título|categoría|botón play|botón tráiler|temporadas
        mapOf(
            ("pelicula" to 2) to "La Última Frontera|Acción|true|false|0",
            ("serie" to 1) to "Vecinos de Barrio|Comedia|false|false|2",
            ("anime" to 2) to "Academia Estelar|Aventura|false|false|1",
            ("documental" to 1) to "Océanos Profundos|Naturaleza|false|false|2",
            ("documental" to 2) to "Volcanes Vivos|Naturaleza|true|false|0",
            ("concierto" to 1) to "Rock en el Estadio|Rock|true|false|0"  // its data has a trailer
        ).forEach { (item, esperado) ->
            val act = cargado(abrir(item.first, item.second))
            // Builds the same pipe-joined string as the table; seasons count as 0 whenever their
            // container is hidden, and the concierto row checks that the trailer button stays
            // hidden even though its data has a trailer.
            assertEquals("$item", esperado, listOf(texto(act, R.id.tvTitulo), texto(act, R.id.tvCategoria), visible(act, R.id.btnPlay),
                visible(act, R.id.btnTrailer), if (visible(act, R.id.contenedorTemporadas)) temporadas(act).size else 0).joinToString("|"))
            assertEquals(true, texto(act, R.id.tvDescripcion).isNotEmpty())
        }
    }

    @Test fun `las temporadas se despliegan y un capítulo se reproduce, y los documentales numeran las suyas`() {
        val serie = cargado(abrir("serie", 1))
        assertEquals(listOf("Temporada 1 · 3 capítulos", "Temporada 2 · 2 capítulos"), temporadas(serie).map { resumen(it) })
        val t1 = temporadas(serie)[0]
        // Chapters start collapsed; tapping the season row expands them.
        assertEquals(View.GONE, capitulos(t1).visibility)
        t1.performClick()
        assertEquals(listOf("1. La mudanza", "2. La reunión", "3. El apagón"), Pruebas.textosVisibles(capitulos(t1)))
        capitulos(t1).getChildAt(0).performClick()
        val video = Pruebas.siguiente()!!
        assertEquals(backend.xtreamUrl() + "/media/series/1/1/1.mp4", video.getStringExtra("extra_video_url"))
        // The player's title joins the series and chapter names with " - ".
        assertEquals("Vecinos de Barrio - La mudanza", video.getStringExtra("EXTRA_TITLE"))

        val doc = cargado(abrir("documental", 1))
        // The expected chapter names show that documentary chapters without a title of their own
        // are listed as "Capítulo n".
        assertEquals(listOf("Temporada 1 · 2 capítulos", "Temporada 2 · 1 capítulos"), temporadas(doc).map { resumen(it) })
        temporadas(doc)[0].performClick()
        assertEquals(listOf("1. Capítulo 1", "2. Capítulo 2"), Pruebas.textosVisibles(capitulos(temporadas(doc)[0])))
    }

    @Test fun `el total de capítulos es el del servidor, o los cargados si no lo da`() {
        val server = MockWebServer()
        server.setDispatcher(object : Dispatcher() {
            // Season 1 reports total_capitulos 0 with two chapters and season 2 reports 10 with
            // one; the expected rows read 2 and 10, so only a positive server total overrides the
            // loaded count.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"ok":true,"serie":{"titulo":"S"},"temporadas":[
                {"numero":1,"total_capitulos":0,"capitulos":[{"numero":1},{"numero":2}]},{"numero":2,"total_capitulos":10,"capitulos":[{}]}]}""")
        })
        System.setProperty("taldenex.api.url", server.url("/api/").toString())
        // The dispatcher answers every request the same way, so the id 5 does not matter.
        assertEquals(listOf("Temporada 1 · 2 capítulos", "Temporada 2 · 10 capítulos"), temporadas(cargado(abrir("serie", 5))).map { resumen(it) })
        server.shutdown()
    }

    @Test fun `un id desconocido avisa y cierra`() {
        val act = abrir("pelicula", 999)
        // Id 999 has no film, so the activity shows a toast and finishes by itself.
        Pruebas.esperar { act.isFinishing }
        assertEquals("Este contenido no está disponible", ShadowToast.getTextOfLatestToast())
    }

    @Test fun `favorito refleja verificar, alterna y se conserva al reabrir`() {
        // contentDescription stays "Favoritos" until verificar or a toggle answers
        fun favorito(act: DetailActivity, esperado: String) = act.also {
            Pruebas.esperar { it.findViewById<View>(R.id.btnFavorito).contentDescription == esperado }
        }
        // Each abrir creates a new activity; the second and third read the state left by the
        // previous toggle, so the favourite must persist beyond the activity and come back through
        // verificar.
        val primera = favorito(abrir("serie", 2), "Agregar a favoritos")
        clic(primera, R.id.btnFavorito)
        favorito(primera, "Quitar de favoritos")
        val segunda = favorito(abrir("serie", 2), "Quitar de favoritos")
        clic(segunda, R.id.btnFavorito)
        favorito(segunda, "Agregar a favoritos")
        favorito(abrir("serie", 2), "Agregar a favoritos")
    }
}
