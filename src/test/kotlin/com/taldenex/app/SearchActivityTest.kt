/*
 * Drives the search screen against BackendStub. Typed text either waits out a 500 ms debounce or,
 * with the search key, queries at once. Results are read from the RecyclerView adapter's current
 * list. Tapping a row returns the intent it started, which is checked for the player's URL array
 * or for the detail screen's id and tipo.
 */
package com.taldenex.app

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldenex.app.ui.category.ItemAdapter
import com.taldenex.app.ui.category.ItemUi
import com.taldenex.app.ui.detail.DetailActivity
import com.taldenex.app.ui.search.SearchActivity
import com.taldenex.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    private val backend = BackendStub.start().also { System.setProperty("taldenex.api.url", it.apiUrl()) }
    private lateinit var act: SearchActivity
    /**
     * These are getters, so each read looks up the current views and list rather than values
     * captured before a search.
     */
    private val campo get() = act.findViewById<EditText>(R.id.etBuscar)
    private val rv get() = act.findViewById<RecyclerView>(R.id.rvResultados)
    private val lista: List<ItemUi> get() = (rv.adapter as ItemAdapter).currentList
    private fun visible(id: Int) = act.findViewById<View>(id).visibility == View.VISIBLE

    @Before fun iniciar() { act = Pruebas.abrir(Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)) }

    @After fun limpiar() { backend.stop(); System.clearProperty("taldenex.api.url") }

    private fun tocar(titulo: String): Intent {
        val pos = lista.indexOfFirst { it.titulo == titulo }
        rv.scrollToPosition(pos)
        // Scrolling only requests a layout. Stepping the clock lets RecyclerView bind the row so
        // its view holder exists to click.
        Pruebas.esperar(pasoMs = 50) { rv.findViewHolderForAdapterPosition(pos) != null }
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        return Pruebas.siguiente()!!
    }

    @Test fun `una búsqueda espera 500 ms y muestra cada tipo en orden fijo`() {
        campo.setText("de")
        // At 450 ms the debounce has not fired, so there is no spinner and no result yet. The next
        // 50 ms reach 500, and the request then runs on a real thread.
        Pruebas.avanzar(450)
        assertEquals(false to true, visible(R.id.progressBar) to lista.isEmpty())
        Pruebas.avanzar(50)
        Pruebas.esperar { lista.isNotEmpty() }
        // distinct keeps first appearances, so this also checks that each type's results come as
        // one block, in this order.
        assertEquals(listOf("pelicula", "serie", "anime", "documental", "concierto", "radio", "canal"), lista.map { it.tipo }.distinct())
        assertEquals(18, lista.size)

        val canal = tocar("Deportes Total")
        assertEquals(VideoPlayerActivity::class.java.name, canal.component!!.className)
        // buscar.php joins a channel's URLs with "|", and the screen hands them to the player as
        // an array.
        assertEquals(listOf(backend.xtreamUrl() + "/media/canales/2/principal.m3u8"), canal.getStringArrayExtra("EXTRA_VIDEO_URLS")!!.toList())
        val doc = tocar("El Imperio del Sol")
        assertEquals(DetailActivity::class.java.name, doc.component!!.className)
        assertEquals(3 to "documental", doc.getIntExtra("extra_id", 0) to doc.getStringExtra("extra_tipo"))
    }

    @Test fun `la tecla buscar busca al momento, menos de dos letras limpia y sin resultados lo dice`() {
        campo.setText("noticias")
        campo.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Pruebas.esperar { lista.isNotEmpty() }  // the clock stays still: no debounce involved
        assertEquals(listOf("Noticias 24"), lista.map { it.titulo })
        assertEquals(listOf(backend.xtreamUrl() + "/media/canales/1/principal.m3u8", backend.xtreamUrl() + "/media/canales/1/respaldo.m3u8"),
            tocar("Noticias 24").getStringArrayExtra("EXTRA_VIDEO_URLS")!!.toList())

        // A single letter is below the two-letter minimum and empties the list.
        campo.setText("n")
        Pruebas.esperar { lista.isEmpty() }

        campo.setText("zzz")
        campo.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Pruebas.esperar { visible(R.id.tvVacio) }
        assertEquals("Sin resultados", act.findViewById<TextView>(R.id.tvVacio).text.toString())
        // Dropping below two letters also hides the no-results text at once, without any wait.
        campo.setText("z")
        assertEquals(false, visible(R.id.tvVacio))
    }
}
