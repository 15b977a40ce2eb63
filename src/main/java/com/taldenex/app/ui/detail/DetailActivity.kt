/*
 * Shows the detail screen for one catalogue item, which the launching intent identifies by an id
 * and a type string. On creation it binds the views, wires the buttons, then starts two
 * independent coroutines. One loads the item through the API call for its type and fills the
 * views. The other asks the server whether the item is a favourite. The loaders store the play and
 * trailer URLs in fields that the button listeners read at tap time. Series-like items appear as
 * collapsible season rows whose chapter rows start playback.
 */
package com.taldenex.app.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import coil.load
import com.taldenex.app.PlayerRouter
import com.taldenex.app.R
import com.taldenex.app.api.ApiClient
import com.taldenex.app.api.models.Capitulo
import com.taldenex.app.api.models.Temporada
import kotlinx.coroutines.launch
import retrofit2.HttpException

class DetailActivity : AppCompatActivity() {

    /**
     * Intent extra keys a caller sets to choose which item, and which type of item, this screen
     * loads.
     */
    companion object {
        const val EXTRA_ID = "extra_id"
        const val EXTRA_TIPO = "extra_tipo"
    }

    private lateinit var ivBackdrop: ImageView
    private lateinit var ivPoster: ImageView
    private lateinit var tvTitulo: TextView
    private lateinit var tvCategoria: TextView
    private lateinit var tvDescripcion: TextView
    private lateinit var btnPlay: Button
    private lateinit var btnFavorito: Button
    private lateinit var btnTrailer: Button
    private lateinit var progressBar: ProgressBar
    private lateinit var contenedorTemporadas: LinearLayout

    /**
     * Defaults to 0 when the intent carries no id, and is passed unchanged to every detail and
     * favourite call.
     */
    private var itemId: Int = 0
    private var tipo: String = ""
    /**
     * Starts false and becomes true only from the server check or a successful toggle; it decides
     * whether the next tap removes or adds.
     */
    private var esFavorito = false
    /**
     * Both URLs stay empty until a loader fills them, so tapping play before loading finishes
     * reaches the error toast in reproducir.
     */
    private var urlPlay: String = ""
    private var urlTrailer: String = ""
    /**
     * Expansion state per season, keyed by the season's position in the list rather than its id,
     * so a re-render keeps each position open or closed.
     */
    private val expandido = mutableMapOf<Int, Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)

        ivBackdrop = findViewById(R.id.ivBackdrop)
        ivPoster = findViewById(R.id.ivPoster)
        tvTitulo = findViewById(R.id.tvTitulo)
        tvCategoria = findViewById(R.id.tvCategoria)
        tvDescripcion = findViewById(R.id.tvDescripcion)
        btnPlay = findViewById(R.id.btnPlay)
        btnFavorito = findViewById(R.id.btnFavorito)
        btnTrailer = findViewById(R.id.btnTrailer)
        progressBar = findViewById(R.id.progressBar)
        contenedorTemporadas = findViewById(R.id.contenedorTemporadas)

        ivBackdrop.contentDescription = getString(R.string.detalle_imagen_fondo)
        ivPoster.contentDescription = getString(R.string.detalle_poster)
        btnPlay.contentDescription = getString(R.string.detalle_btn_reproducir)
        btnTrailer.contentDescription = getString(R.string.detalle_btn_trailer)
        btnFavorito.contentDescription = getString(R.string.detalle_btn_favorito)

        findViewById<View>(R.id.btnBack).apply {
            setOnClickListener { finish() }
            contentDescription = getString(R.string.accion_volver)
        }

        // A missing type falls back to "pelicula", while an unrecognised non-null type reaches the
        // else branch in cargarDetalle and closes the screen.
        itemId = intent.getIntExtra(EXTRA_ID, 0)
        tipo = intent.getStringExtra(EXTRA_TIPO) ?: "pelicula"

        // The title is read when the button is tapped, so it is whatever the loader last wrote
        // into tvTitulo.
        btnPlay.setOnClickListener { reproducir(urlPlay, tvTitulo.text.toString()) }
        btnTrailer.setOnClickListener {
            if (urlTrailer.isNotEmpty()) {
                PlayerRouter.abrirTrailerYoutube(this, urlTrailer, "Trailer - ${tvTitulo.text}")
            }
        }
        btnFavorito.setOnClickListener { toggleFavorito() }

        // Both requests run in parallel in lifecycleScope, are cancelled if the activity is
        // destroyed, and neither waits for the other.
        cargarDetalle()
        verificarFavorito()
    }

    private fun cargarDetalle() {
        progressBar.visibility = View.VISIBLE
        lifecycleScope.launch {
            try {
                // Each loader returns false when the response body or its item object is null, and
                // the else branch covers unknown types, so every "nothing to show" case shares one
                // toast and finish.
                val ok = when (tipo) {
                    "pelicula" -> cargarPelicula()
                    "serie" -> cargarSerie()
                    "anime" -> cargarAnime()
                    "documental" -> cargarDocumental()
                    "concierto" -> cargarConcierto()
                    else -> false
                }
                if (!ok) {
                    Toast.makeText(this@DetailActivity, getString(R.string.error_contenido_no_disponible), Toast.LENGTH_LONG).show()
                    finish()
                }
            } catch (e: Exception) {
                Toast.makeText(this@DetailActivity, getString(R.string.error_conexion) + ": ${e.message}", Toast.LENGTH_LONG).show()
                finish()
            } finally {
                // Runs on success, on failure and on the early-finish path, so the spinner is
                // hidden in every outcome.
                progressBar.visibility = View.GONE
            }
        }
    }

    private suspend fun cargarPelicula(): Boolean {
        val p = ApiClient.service.getPeliculaDetalle(itemId).body()?.pelicula ?: return false
        tvTitulo.text = p.titulo
        tvCategoria.text = p.categoria
        tvDescripcion.text = p.descripcion
        cargarImagenes(p.imagen)
        urlPlay = p.url
        urlTrailer = p.trailer
        configurarBotonTrailer()
        // Films have no seasons, so the season area is hidden while the play button keeps its
        // layout visibility.
        contenedorTemporadas.visibility = View.GONE
        return true
    }

    private suspend fun cargarSerie(): Boolean {
        val resp = ApiClient.service.getSerieDetalle(itemId)
        val s = resp.body()?.serie ?: return false
        // A series with a body but no seasons list still loads and renders an empty season area.
        val temps = resp.body()?.temporadas ?: emptyList()
        tvTitulo.text = s.titulo
        tvCategoria.text = s.categoria
        tvDescripcion.text = s.descripcion
        cargarImagenes(s.imagen)
        urlTrailer = s.trailer
        configurarBotonTrailer()
        // Series episodes play only from chapter rows, so the main play button is hidden and
        // urlPlay stays empty.
        btnPlay.visibility = View.GONE
        mostrarTemporadas(temps)
        return true
    }

    private suspend fun cargarAnime(): Boolean {
        val resp = ApiClient.service.getAnimeDetalle(itemId)
        val a = resp.body()?.anime ?: return false
        val temps = resp.body()?.temporadas ?: emptyList()
        tvTitulo.text = a.titulo
        tvCategoria.text = a.categoria
        tvDescripcion.text = a.descripcion
        cargarImagenes(a.imagen)
        urlTrailer = a.trailer
        configurarBotonTrailer()
        btnPlay.visibility = View.GONE
        mostrarTemporadas(temps)
        return true
    }

    private suspend fun cargarDocumental(): Boolean {
        val resp = ApiClient.service.getDocumentalDetalle(itemId)
        val d = resp.body()?.documental ?: return false
        val temps = resp.body()?.temporadas ?: emptyList()
        tvTitulo.text = d.titulo
        tvCategoria.text = d.categoria
        tvDescripcion.text = d.descripcion
        cargarImagenes(d.imagen)
        urlTrailer = d.trailer
        configurarBotonTrailer()
        // A documentary either has seasons, played chapter by chapter, or a single URL for the
        // main play button.
        if (d.tieneTemporadas) {
            btnPlay.visibility = View.GONE
            // Seasons and chapters are rebuilt with titles generated only from their numbers, such
            // as "Temporada 2" and "Capítulo 5", so the blank-title fallbacks in mostrarTemporadas
            // never apply to them.
            mostrarTemporadas(temps.map { t ->
                Temporada(
                    id = t.id,
                    numero = t.numero,
                    titulo = "Temporada ${t.numero}",
                    capitulos = t.capitulos.map { c ->
                        Capitulo(
                            id = c.id,
                            numero = c.numero,
                            titulo = "Capítulo ${c.numero}",
                            url = c.url
                        )
                    },
                    totalCapitulos = t.totalCapitulos
                )
            })
        } else {
            urlPlay = d.url
            contenedorTemporadas.visibility = View.GONE
        }
        return true
    }

    private suspend fun cargarConcierto(): Boolean {
        val c = ApiClient.service.getConciertoDetalle(itemId).body()?.concierto ?: return false
        tvTitulo.text = c.titulo
        tvCategoria.text = c.categoria
        tvDescripcion.text = c.descripcion
        cargarImagenes(c.imagen)
        urlPlay = c.url
        // Concerts never offer a trailer: urlTrailer is left empty and the button is hidden
        // directly instead of through configurarBotonTrailer.
        btnTrailer.visibility = View.GONE
        contenedorTemporadas.visibility = View.GONE
        return true
    }

    // ── Temporadas y capítulos ──

    private fun mostrarTemporadas(temps: List<Temporada>) {
        contenedorTemporadas.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(this)

        // Limpiar temporadas existentes (conservar la primera vista)
        val childCount = contenedorTemporadas.childCount
        // The container's first child is kept and only rows added by earlier calls are removed, so
        // calling this again does not duplicate seasons.
        if (childCount > 1) {
            contenedorTemporadas.removeViews(1, childCount - 1)
        }

        temps.forEachIndexed { tempIdx, temp ->
            if (!expandido.containsKey(tempIdx)) {
                // New indexes start collapsed, and existing entries are kept, so a season opened
                // earlier stays open after re-rendering.
                expandido[tempIdx] = false
            }
            // Inflated without attaching so the layout params come from the container, then added
            // explicitly once the row is filled.
            val view = inflater.inflate(R.layout.item_temporada, contenedorTemporadas, false)
            // This local tvTitulo shadows the activity's title field, which is why the chapter
            // click handler reaches the field through this.tvTitulo.
            val tvTitulo = view.findViewById<TextView>(R.id.tvTituloTemporada)
            val tvTotal = view.findViewById<TextView>(R.id.tvTotalCapitulos)
            val contenedorCap = view.findViewById<LinearLayout>(R.id.contenedorCapitulos)

            val tituloTemporada = temp.titulo.ifBlank { "Temporada ${temp.numero}" }
            // A positive server count wins; otherwise the count is the number of chapters
            // received, so a totalCapitulos of 0 with 8 chapters shows 8.
            val totalCapitulos = if (temp.totalCapitulos > 0) temp.totalCapitulos else temp.capitulos.size
            tvTitulo.text = tituloTemporada
            tvTotal.text = getString(R.string.detalle_capitulos_total, totalCapitulos)
            contenedorCap.visibility = if (expandido[tempIdx] == true) View.VISIBLE else View.GONE
            view.contentDescription = getString(
                R.string.detalle_temporada_descripcion,
                tituloTemporada,
                totalCapitulos
            )

            // Click para expandir/colapsar
            view.isFocusable = true
            view.setOnClickListener {
                // A missing entry counts as collapsed, so the first tap opens the season; the
                // chapter container then follows the new value.
                expandido[tempIdx] = !(expandido[tempIdx] ?: false)
                contenedorCap.visibility = if (expandido[tempIdx] == true) View.VISIBLE else View.GONE
            }
            // A focused season row grows by 2 percent over 120 ms and shrinks back when it loses
            // focus, as a visible focus cue.
            view.setOnFocusChangeListener { v, hasFocus ->
                v.animate().scaleX(if (hasFocus) 1.02f else 1f).scaleY(if (hasFocus) 1.02f else 1f).setDuration(120).start()
            }

            // Cargar capítulos
            temp.capitulos.forEach { cap ->
                val capView = inflater.inflate(R.layout.item_capitulo, contenedorCap, false)
                val tvCap = capView.findViewById<TextView>(R.id.tvCapitulo)
                val tituloCapitulo = cap.titulo.ifBlank { "Capítulo ${cap.numero}" }
                // A chapter numbered 3 with a blank title is labelled "3. Capítulo 3".
                tvCap.text = "${cap.numero}. $tituloCapitulo"

                capView.setOnClickListener {
                    // Here this is the activity, so the player title is the item title plus the
                    // chapter title, for example "Show - Capítulo 3"; an empty chapter URL gets
                    // the toast from reproducir.
                    reproducir(cap.url, "${this.tvTitulo.text} - $tituloCapitulo")
                }
                capView.contentDescription = getString(
                    R.string.detalle_capitulo_descripcion,
                    cap.numero,
                    tituloCapitulo
                )
                // Chapter rows are focusable and scale by 3 percent when focused, slightly more
                // than season rows.
                capView.isFocusable = true
                capView.setOnFocusChangeListener { v, hasFocus ->
                    v.animate().scaleX(if (hasFocus) 1.03f else 1f).scaleY(if (hasFocus) 1.03f else 1f).setDuration(120).start()
                }
                contenedorCap.addView(capView)
            }

            contenedorTemporadas.addView(view)
        }
    }

    private fun cargarImagenes(url: String) {
        // A blank URL skips Coil entirely and shows the placeholder in both views.
        if (url.isBlank()) {
            ivPoster.setImageResource(R.drawable.placeholder_poster)
            ivBackdrop.setImageResource(R.drawable.placeholder_poster)
            return
        }
        // Poster and backdrop load the same image URL; Coil shows the placeholder while loading
        // and again if the request fails.
        ivPoster.load(url) {
            crossfade(true)
            placeholder(R.drawable.placeholder_poster)
            error(R.drawable.placeholder_poster)
        }
        ivBackdrop.load(url) {
            crossfade(true)
            placeholder(R.drawable.placeholder_poster)
            error(R.drawable.placeholder_poster)
        }
    }

    private fun configurarBotonTrailer() {
        // Reads the field rather than taking the URL as an argument, so it must run after
        // urlTrailer is assigned.
        btnTrailer.visibility = if (urlTrailer.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun reproducir(url: String, titulo: String) {
        // Catches both the main button tapped before a URL is set and chapters whose URL is empty.
        if (url.isEmpty()) {
            Toast.makeText(this, getString(R.string.error_sin_url), Toast.LENGTH_SHORT).show()
            return
        }
        // Only non-empty URLs reach PlayerRouter.abrir.
        PlayerRouter.abrir(this, url, titulo)
    }

    // ── Favoritos ──

    private fun verificarFavorito() {
        // Failures are swallowed: the flag stays false and actualizarBotonFavorito is not called,
        // so the button keeps its current text and icon.
        lifecycleScope.launch {
            try {
                val resp = ApiClient.service.verificarFavorito(tipo = tipo, itemId = itemId)
                // A null body counts as not a favourite.
                esFavorito = resp.body()?.esFavorito ?: false
                actualizarBotonFavorito()
            } catch (_: Exception) {}
        }
    }

    /**
     * The button stays disabled while a request runs, so a second tap can't send the same change.
     */
    private fun toggleFavorito() {
        btnFavorito.isEnabled = false
        lifecycleScope.launch {
            try {
                // The current flag chooses the call: true sends a removal, false sends an add.
                val resp = if (esFavorito) {
                    ApiClient.service.quitarFavorito(tipo = tipo, itemId = itemId)
                } else {
                    ApiClient.service.agregarFavorito(tipo = tipo, itemId = itemId)
                }
                // The local flag flips only when the server answers with a success status; an error
                // status gets the same message as a failed request.
                if (!resp.isSuccessful) throw HttpException(resp)
                esFavorito = !esFavorito
                actualizarBotonFavorito()
            } catch (e: Exception) {
                Toast.makeText(this@DetailActivity, getString(R.string.error_conexion), Toast.LENGTH_SHORT).show()
            } finally {
                // Re-enabled in finally so the button works again after both success and failure.
                btnFavorito.isEnabled = true
            }
        }
    }

    private fun actualizarBotonFavorito() {
        // Text, icon and spoken description all come from esFavorito, so this must run after every
        // change to the flag.
        btnFavorito.text = getString(if (esFavorito) R.string.detalle_quitar_favorito else R.string.detalle_agregar_favorito)
        val icon = if (esFavorito) R.drawable.ic_heart_filled else R.drawable.ic_heart
        btnFavorito.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        btnFavorito.contentDescription = btnFavorito.text.toString()
    }
}
