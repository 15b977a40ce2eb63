/*
 * Shows a grid of IPTV items for one saved profile and one content kind, both taken from intent
 * extras. onCreate loads the profile's credentials, sets the title and grid columns, then calls
 * cargar. cargar runs obtenerStreams on the IO dispatcher and hands the result to the adapter on
 * the main thread. obtenerStreams builds a player_api.php request, reads it through fetch, and
 * turns each JSON array entry into an ItemUi with a direct playback URL. Tapping an item calls
 * reproducir, which passes that URL to PlayerRouter.
 */
package com.taldenex.app.ui.iptv

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldenex.app.IptvProfileManager
import com.taldenex.app.PlayerRouter
import com.taldenex.app.R
import com.taldenex.app.ui.category.ItemAdapter
import com.taldenex.app.ui.category.ItemUi
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

class IptvCategoryActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_PROFILE_ID = "extra_profile_id"
        const val EXTRA_TIPO        = "extra_tipo"
    }

    private lateinit var tvTitulo: TextView
    private lateinit var rvItems: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var tvVacio: TextView

    private var profileId: Long = -1L
    private lateinit var tipo: IptvContentType
    /**
     * Filled from the stored profile in onCreate before cargar runs; obtenerStreams reads these
     * off the main thread and prefixes every URL with dns.
     */
    private var dns: String = ""
    private var username: String = ""
    private var password: String = ""

    private lateinit var adapter: ItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category)

        rvItems     = findViewById(R.id.rvItems)
        progressBar = findViewById(R.id.progressBar)
        tvTitulo    = findViewById(R.id.tvTitulo)
        tvVacio     = findViewById(R.id.tvVacio)

        // Ocultar spinner de categorías
        findViewById<View>(R.id.spinnerCategoria).visibility = View.GONE

        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }

        profileId = intent.getLongExtra(EXTRA_PROFILE_ID, -1L)
        val tipoStr = intent.getStringExtra(EXTRA_TIPO) ?: IptvContentType.LIVE.name
        // A missing extra falls back to LIVE, but valueOf throws IllegalArgumentException for any
        // string that is not an exact constant name, such as "live".
        tipo = IptvContentType.valueOf(tipoStr)

        // Cargar credenciales del perfil
        val profile = IptvProfileManager.getById(this, profileId)
        // Without a profile no URL can be built, so the activity closes and the return skips the
        // adapter and grid setup.
        if (profile == null) {
            Toast.makeText(this, "Perfil no encontrado", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        dns = profile.dns
        username = profile.username
        password = profile.password

        // Título según tipo
        tvTitulo.text = when (tipo) {
            IptvContentType.LIVE -> getString(R.string.iptv_tv_vivo)
            IptvContentType.MOVIES -> getString(R.string.iptv_peliculas)
            IptvContentType.SERIES -> getString(R.string.iptv_series)
        }

        adapter = ItemAdapter { item -> reproducir(item) }
        // A smallest width of 720dp or more gives 5 columns, 600 to 719 gives 4, and anything
        // narrower, such as 411dp, gives 3.
        val cols = when {
            resources.configuration.smallestScreenWidthDp >= 720 -> 5
            resources.configuration.smallestScreenWidthDp >= 600 -> 4
            else -> 3
        }
        rvItems.layoutManager = GridLayoutManager(this, cols)
        rvItems.adapter = adapter

        cargar()
    }

    private fun cargar() {
        progressBar.visibility = View.VISIBLE
        tvVacio.visibility = View.GONE

        // The list and empty label are touched only after withContext has returned to the main
        // thread.
        lifecycleScope.launch {
            try {
                val items = withContext(Dispatchers.IO) {
                    obtenerStreams()
                }
                adapter.submitList(items)
                tvVacio.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                Toast.makeText(
                    this@IptvCategoryActivity,
                    getString(R.string.error_conexion),
                    Toast.LENGTH_LONG
                ).show()
            } finally {
                // Runs on both success and failure, so the spinner is hidden whenever the load
                // ends.
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Llama a Xtream Codes API, devuelve lista de ItemUi.
     * Formato URL Xtream: http://DNS/player_api.php?username=X&password=Y&action=get_live_streams
     */
    fun obtenerStreams(): List<ItemUi> {
        val action = when (tipo) {
            IptvContentType.LIVE   -> "get_live_streams"
            IptvContentType.MOVIES -> "get_vod_streams"
            IptvContentType.SERIES -> "get_series"
        }
        // Encoded once for the query and every playback path, so reserved characters can't break the URL.
        val usuario = Uri.encode(username)
        val clave = Uri.encode(password)
        val apiUrl = "$dns/player_api.php?username=$usuario&password=$clave&action=$action"

        val response = fetch(apiUrl)

        val arr = JSONArray(response)
        val items = mutableListOf<ItemUi>()
        for (i in 0 until arr.length()) {
            val obj = arr.getJSONObject(i)

            // Series entries lack stream_id, so series_id is used; with neither present the id is
            // 0, and several items can share it.
            val id         = obj.optInt("stream_id", obj.optInt("series_id", 0))
            val nombre     = obj.optString("name", "")
            val imagenUrl  = obj.optString("stream_icon", obj.optString("cover", ""))
            val categoria  = obj.optString("category_name", "")
            // Only movie URLs use this; a movie without container_extension and with id 42 gets a
            // path ending in /42.ts.
            val extension  = obj.optString("container_extension", "ts")

            // Construir URL de reproducción directa
            val urlDirecta = when (tipo) {
                IptvContentType.LIVE   -> "$dns/live/$usuario/$clave/$id.ts"
                IptvContentType.MOVIES -> "$dns/movie/$usuario/$clave/$id.${extension}"
                // This empty URL is never reached, because reproducir stops on SERIES first.
                IptvContentType.SERIES -> ""
            }

            items.add(
                ItemUi(
                    id            = id,
                    titulo        = nombre,
                    imagen        = imagenUrl,
                    categoria     = categoria,
                    tipo          = "iptv_${tipo.name.lowercase()}",
                    urlDirecta    = urlDirecta
                )
            )
        }
        return items
    }

    // HttpURLConnection simple, sin dependencia de OkHttp
    private fun fetch(urlStr: String): String {
        // Blocking network call; it has to run off the main thread, as cargar arranges through
        // Dispatchers.IO.
        val connection = URL(urlStr).openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = 15000
        connection.readTimeout    = 15000
        // readText loads the whole body into memory and use closes the reader; an HTTP error
        // status makes inputStream throw, which cargar reports as a connection error.
        return BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8)).use { it.readText() }
    }

    private fun reproducir(item: ItemUi) {
        if (tipo == IptvContentType.SERIES) {
            // Series aún no implementadas
            Toast.makeText(this, getString(R.string.iptv_series_proximamente), Toast.LENGTH_SHORT).show()
            return
        }
        // A null URL returns silently, while an empty one shows an error toast.
        val url = item.urlDirecta ?: return
        if (url.isEmpty()) {
            Toast.makeText(this, getString(R.string.error_sin_url), Toast.LENGTH_SHORT).show()
            return
        }
        PlayerRouter.abrir(this, url, item.titulo)
    }
}
