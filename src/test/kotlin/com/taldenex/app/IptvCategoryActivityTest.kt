/*
 * Covers the IPTV screens. IptvHomeActivity is opened for a profile stored through
 * IptvProfileManager, and its three cards start IptvCategoryActivity with the profile id and a
 * type. The category then lists what BackendStub's xtreamUrl endpoint returns. The categoria
 * helper chains these steps and waits for loading to end before any assertion, and tocar clicks a
 * row and returns whatever intent followed. Cases cover missing and deleted profiles, live and
 * movie playback URLs, series that only toast, and failures from a wrong password or a closed
 * port.
 */
package com.taldenex.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldenex.app.ui.iptv.IptvCategoryActivity
import com.taldenex.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class IptvCategoryActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started as a field, so each test instance gets its own running stub; parar stops it after
     * every test.
     */
    private val backend = BackendStub.start()

    @After fun parar() { backend.stop() }

    /**
     * Home takes the profile id under "profile_id", a different key from the "extra_profile_id"
     * that the category intents carry.
     */
    private fun home(id: Long): Activity =
        Pruebas.abrir(Intent(app, IptvHomeActivity::class.java).putExtra("profile_id", id))

    /** Opens the category behind a home card and waits until its request has ended. */
    private fun categoria(tarjeta: Int, dns: String = backend.xtreamUrl(), clave: String = "demo123"): RecyclerView {
        // Each call stores a new profile, so two categoria calls in one test add two profiles. dns
        // and clave default to the stub's working account, and the failure test overrides them.
        val perfil = IptvProfileManager.add(app, "Casa", dns, "demo", clave)
        home(perfil.id).findViewById<View>(tarjeta).performClick()
        val cat = Pruebas.abrir<Activity>(Pruebas.siguiente()!!)
        val rv = cat.findViewById<RecyclerView>(R.id.rvItems)
        // Polls every 50 ms until the progress bar is hidden and every adapter item has a laid-out
        // child, so both success and failure have settled; an empty adapter with no children also
        // passes.
        Pruebas.esperar(pasoMs = 50) { !cat.findViewById<View>(R.id.progressBar).isShown && rv.childCount == rv.adapter!!.itemCount }
        return rv
    }

    /**
     * Returns null when the click started nothing, which is how the series case is detected.
     */
    private fun tocar(rv: RecyclerView, pos: Int): Intent? {
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        return Pruebas.siguiente()
    }

    @Test fun `el inicio IPTV muestra el perfil y cada tarjeta abre su categoría`() {
        val perfil = IptvProfileManager.add(app, "Casa", backend.xtreamUrl(), "demo", "demo123")
        val home = home(perfil.id)
        assertEquals("Casa", home.findViewById<TextView>(R.id.iptvHomeProfileName).text.toString())
        // All three cards are clicked on the same home activity, and each click must produce
        // exactly one category intent.
        mapOf(R.id.cardLiveTv to "LIVE", R.id.cardMovies to "MOVIES", R.id.cardSeries to "SERIES").forEach { (tarjeta, tipo) ->
            home.findViewById<View>(tarjeta).performClick()
            val intent = Pruebas.siguiente()!!
            assertEquals(IptvCategoryActivity::class.java.name, intent.component!!.className)
            assertEquals(perfil.id, intent.getLongExtra("extra_profile_id", -1L))
            assertEquals(tipo, intent.getStringExtra("extra_tipo"))
        }
    }

    @Test fun `sin perfil o con el perfil borrado el inicio IPTV se cierra avisando`() {
        // The two close paths show different toasts: no extra at all gives "Perfil no válido",
        // while an id whose profile was deleted gives "Perfil no encontrado".
        assertTrue(Pruebas.abrir<Activity>(Intent(app, IptvHomeActivity::class.java)).isFinishing)
        assertEquals("Perfil no válido", ShadowToast.getTextOfLatestToast())

        val perfil = IptvProfileManager.add(app, "Casa", backend.xtreamUrl(), "demo", "demo123")
        IptvProfileManager.delete(app, perfil.id)
        assertTrue(home(perfil.id).isFinishing)
        assertEquals("Perfil no encontrado", ShadowToast.getTextOfLatestToast())
    }

    @Test fun `la TV en vivo lista los canales de la cuenta y el toque abre el reproductor`() {
        val rv = categoria(R.id.cardLiveTv)
        assertEquals(listOf("Demo Noticias", "Demo Deportes", "Demo Música"), Pruebas.textosVisibles(rv))
        val reproductor = tocar(rv, 0)!!
        assertEquals(VideoPlayerActivity::class.java.name, reproductor.component!!.className)
        // The live URL is built as dns/live/username/password/streamId.ts, here with stream 101
        // for the first channel.
        assertEquals("${backend.xtreamUrl()}/live/demo/demo123/101.ts", reproductor.getStringExtra("extra_video_url"))
        assertEquals("Demo Noticias", reproductor.getStringExtra("EXTRA_TITLE"))
    }

    @Test fun `las películas llevan la extensión de cada una y las series solo avisan`() {
        val peliculas = categoria(R.id.cardMovies)
        assertEquals(listOf("Demo Película Uno", "Demo Película Dos"), Pruebas.textosVisibles(peliculas))
        // Movies use /movie/ and keep the extension the stub reports for each one, so 201 ends in
        // .mp4 and 202 in .mkv.
        assertEquals("${backend.xtreamUrl()}/movie/demo/demo123/201.mp4", tocar(peliculas, 0)!!.getStringExtra("extra_video_url"))
        assertEquals("${backend.xtreamUrl()}/movie/demo/demo123/202.mkv", tocar(peliculas, 1)!!.getStringExtra("extra_video_url"))

        val series = categoria(R.id.cardSeries)
        assertEquals(listOf("Demo Serie Uno", "Demo Serie Dos"), Pruebas.textosVisibles(series))
        // A series tap starts no activity and only shows the iptv_series_proximamente toast.
        assertNull(tocar(series, 0))
        assertEquals(app.getString(R.string.iptv_series_proximamente), ShadowToast.getTextOfLatestToast())
    }

    @Test fun `credenciales erróneas o servidor caído muestran el error de conexión`() {
        // Two failure cases, the right server with a wrong password and a closed local port, must
        // both end with an empty list and the error_conexion toast. ShadowToast.reset clears the
        // earlier toast so that the second case cannot pass on the first case's message.
        for ((dns, clave) in listOf(backend.xtreamUrl() to "mala", "http://127.0.0.1:${Pruebas.puertoCerrado()}" to "demo123")) {
            ShadowToast.reset()
            assertEquals(0, categoria(R.id.cardLiveTv, dns, clave).adapter!!.itemCount)
            assertEquals(app.getString(R.string.error_conexion), ShadowToast.getTextOfLatestToast())
        }
    }
}
