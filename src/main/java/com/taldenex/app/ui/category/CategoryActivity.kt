/*
 * Shows one content section as a paged grid with a category or country filter, and opens tapped
 * items in a player or a detail screen. onCreate reads the section from the intent, builds the
 * grid and a scroll listener, then calls cargar. cargar runs one coroutine at a time that fetches
 * the section, fills the spinner and replaces or extends the list. The fields pagina, paginaTotal,
 * cargando and carga are shared by the scroll listener, the spinner listener and cargar. The
 * spinner is filled only on the first response and later drives reloads with a new filter.
 */
package com.taldenex.app.ui.category

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldenex.app.R
import com.taldenex.app.VideoPlayerActivity
import com.taldenex.app.api.ApiClient
import com.taldenex.app.ui.detail.DetailActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CategoryActivity : AppCompatActivity() {

    /**
     * Intent key that holds a SectionType constant name, read in onCreate.
     */
    companion object { const val EXTRA_TIPO = "extra_tipo" }

    private lateinit var tipo: SectionType
    private lateinit var rvItems: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var tvTitulo: TextView
    private lateinit var tvVacio: TextView
    private lateinit var spinnerCategoria: Spinner
    private lateinit var adapter: ItemAdapter

    /**
     * The 1-based page last requested. It is reset to 1 on a filter change and stepped back if an
     * appended page fails.
     */
    private var pagina = 1
    /**
     * Page count from the last response. Sections without paging set it to 1, so the scroll
     * listener never asks them for more.
     */
    private var paginaTotal = 1
    /**
     * Set while a load is in flight so scrolling does not start overlapping page requests.
     */
    private var cargando = false
    private var carga: Job? = null
    /**
     * Spinner entries, with the "all" label at index 0 and server values after it. Being non-empty
     * marks the spinner as already built.
     */
    private val categoriasDisponibles = mutableListOf<String>()
    /**
     * A null value means no filter is sent. For radio and TV it holds a country rather than a
     * category.
     */
    private var categoriaSeleccionada: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category)

        rvItems = findViewById(R.id.rvItems)
        progressBar = findViewById(R.id.progressBar)
        tvTitulo = findViewById(R.id.tvTitulo)
        tvVacio = findViewById(R.id.tvVacio)
        spinnerCategoria = findViewById(R.id.spinnerCategoria)

        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }

        // A missing extra falls back to movies. A name that is not a SectionType constant makes
        // valueOf throw.
        val tipoStr = intent.getStringExtra(EXTRA_TIPO) ?: SectionType.PELICULAS.name
        tipo = SectionType.valueOf(tipoStr)

        // Requests are not listed here. The return skips the rest of setup, leaving the lateinit
        // views unassigned.
        if (tipo == SectionType.PEDIDOS) { finish(); return }

        tvTitulo.text = nombreSeccion(tipo)

        adapter = ItemAdapter { item -> onItemClick(item) }
        // Columnas adaptadas al ancho real de la pantalla
        val dpWidth = resources.configuration.smallestScreenWidthDp
        // For example, a device whose smallest width is 600dp gets 4 columns, and a 360dp phone
        // gets 3.
        val numColumnas = when {
            dpWidth >= 720 -> 5
            dpWidth >= 600 -> 4
            else           -> 3
        }
        val lm = GridLayoutManager(this, numColumnas)
        rvItems.layoutManager = lm
        rvItems.adapter = adapter

        // Paginación infinita
        rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls count. An active load, or reaching paginaTotal, stops
                // further requests.
                if (dy <= 0 || cargando || pagina >= paginaTotal) return
                val lastVisible = lm.findLastVisibleItemPosition()
                // Prefetch starts six items from the end. With 30 items loaded, reaching index 24
                // triggers page 2.
                if (lastVisible >= lm.itemCount - 6) {
                    // pagina is advanced before the request; if it fails, cargar steps it back so
                    // the next scroll asks for that page again.
                    pagina++
                    cargar(append = true)
                }
            }
        })

        cargar(append = false)
    }

    /**
     * The when covers every SectionType, so adding a constant requires a title string here.
     */
    private fun nombreSeccion(t: SectionType) = getString(when (t) {
        SectionType.PELICULAS   -> R.string.seccion_peliculas
        SectionType.SERIES      -> R.string.seccion_series
        SectionType.ANIMES      -> R.string.seccion_anime
        SectionType.DOCUMENTALES-> R.string.seccion_documentales
        SectionType.CONCIERTOS  -> R.string.seccion_conciertos
        SectionType.MUSICA      -> R.string.seccion_musica
        SectionType.RADIO       -> R.string.seccion_radio
        SectionType.CANALES     -> R.string.seccion_tv
        SectionType.ADULTOS     -> R.string.seccion_adultos
        SectionType.PEDIDOS     -> R.string.seccion_pedidos
    })

    private fun cargar(append: Boolean) {
        // A new load replaces one still running, so a late page can't land on a newer list.
        carga?.cancel()
        cargando = true
        progressBar.visibility = View.VISIBLE
        tvVacio.visibility = View.GONE

        // Runs in lifecycleScope, so the load is cancelled if the activity is destroyed.
        carga = lifecycleScope.launch {
            try {
                val api = ApiClient.service
                // Each branch sets paginaTotal, offers its filter values to the spinner and maps
                // results to ItemUi with a type tag. A null body gives one page and no items. Only
                // movies, series and anime page in steps of 30.
                val items: List<ItemUi> = when (tipo) {

                    SectionType.PELICULAS -> {
                        val r = api.getPeliculas(pagina, 30, categoriaSeleccionada).body()
                        paginaTotal = r?.paginas ?: 1
                        actualizarCategoriasSpinner(r?.categorias ?: emptyList())
                        r?.peliculas?.map { ItemUi(it.id, it.titulo, it.imagen, it.categoria, "pelicula") } ?: emptyList()
                    }

                    SectionType.SERIES -> {
                        val r = api.getSeries(pagina, 30, categoriaSeleccionada).body()
                        paginaTotal = r?.paginas ?: 1
                        actualizarCategoriasSpinner(r?.categorias ?: emptyList())
                        r?.series?.map { ItemUi(it.id, it.titulo, it.imagen, it.categoria, "serie") } ?: emptyList()
                    }

                    SectionType.ANIMES -> {
                        val r = api.getAnimes(pagina, 30, categoriaSeleccionada).body()
                        paginaTotal = r?.paginas ?: 1
                        actualizarCategoriasSpinner(r?.categorias ?: emptyList())
                        r?.animes?.map { ItemUi(it.id, it.titulo, it.imagen, it.categoria, "anime") } ?: emptyList()
                    }

                    SectionType.DOCUMENTALES -> {
                        val r = api.getDocumentales(categoriaSeleccionada).body()
                        paginaTotal = 1
                        actualizarCategoriasSpinner(r?.categorias ?: emptyList())
                        r?.documentales?.map { ItemUi(it.id, it.titulo, it.imagen, it.categoria, "documental") } ?: emptyList()
                    }

                    SectionType.CONCIERTOS -> {
                        val r = api.getConciertos(categoriaSeleccionada).body()
                        paginaTotal = 1
                        actualizarCategoriasSpinner(r?.categorias ?: emptyList())
                        r?.conciertos?.map { ItemUi(it.id, it.titulo, it.imagen, it.categoria, "concierto") } ?: emptyList()
                    }

                    SectionType.MUSICA -> {
                        val r = api.getMusica(categoriaSeleccionada).body()
                        paginaTotal = 1
                        actualizarCategoriasSpinner(r?.categorias ?: emptyList())
                        r?.musica?.map {
                            ItemUi(it.id, it.nombre, it.imagen, it.categoria, "musica", urlDirecta = it.mp3)
                        } ?: emptyList()
                    }

                    SectionType.RADIO -> {
                        val r = api.getRadios(categoriaSeleccionada).body()
                        paginaTotal = 1
                        // Radio and TV fill the spinner with countries instead of categories.
                        actualizarCategoriasSpinner(r?.paises ?: emptyList())
                        r?.radios?.map {
                            ItemUi(it.id, it.nombre, it.imagen, it.pais, "radio", urlDirecta = it.url)
                        } ?: emptyList()
                    }

                    SectionType.CANALES -> {
                        val r = api.getCanales(categoriaSeleccionada, null).body()
                        paginaTotal = 1
                        actualizarCategoriasSpinner(r?.paises ?: emptyList())
                        r?.canales?.map {
                            // Single pipes in the channel URL list are widened to "|||".
                            // onItemClick then splits on either separator, so "a|b" becomes
                            // "a|||b" and then ["a", "b"].
                            ItemUi(it.id, it.nombre, it.logo, it.pais, "canal",
                                urlDirecta = it.urlsPipe.replace("|", "|||"))
                        } ?: emptyList()
                    }

                    SectionType.ADULTOS -> {
                        val r = api.getAdultos(categoriaSeleccionada).body()
                        paginaTotal = 1
                        actualizarCategoriasSpinner(r?.categorias ?: emptyList())
                        r?.contenido?.map {
                            ItemUi(it.id, it.nombre, it.imagen, it.categoria, "adulto", urlDirecta = it.urlVideo)
                        } ?: emptyList()
                    }

                    SectionType.PEDIDOS -> emptyList()
                }

                // An append copies currentList, adds the new page and submits the copy. A
                // non-append submission replaces the whole list, as after a filter change.
                if (append) adapter.submitList(adapter.currentList.toMutableList().also { it.addAll(items) })
                else adapter.submitList(items)

                // The empty message is driven by the whole list, so an empty appended page never
                // shows it once items exist.
                tvVacio.visibility = if (adapter.currentList.isEmpty()) View.VISIBLE else View.GONE

            } catch (e: Exception) {
                // A load cancelled by a newer cargar is rethrown without a toast. This keeps
                // pagina from being decremented after the spinner has already reset it to 1.
                if (e is CancellationException) throw e
                // Undoes the increment made in the scroll listener, so the same page is requested
                // again. A failed first load leaves the list as it was.
                if (append) pagina--
                Toast.makeText(this@CategoryActivity, getString(R.string.error_conexion), Toast.LENGTH_SHORT).show()
            } finally {
                // Runs on success and failure so the scroll listener can request again; a load that
                // a newer one replaced leaves both to it.
                if (isActive) {
                    cargando = false
                    progressBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Runs on every response but builds the spinner only once, so later filtered responses cannot
     * shrink the choices.
     */
    private fun actualizarCategoriasSpinner(cats: List<String>) {
        if (categoriasDisponibles.isNotEmpty()) return
        categoriasDisponibles.clear()
        categoriasDisponibles.add(getString(R.string.todas_categorias))
        categoriasDisponibles.addAll(cats)
        val ad = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, categoriasDisponibles)
        spinnerCategoria.adapter = ad
        spinnerCategoria.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                // Position 0 is the "all" entry and clears the filter. Any pick restarts at page 1
                // and replaces the list.
                categoriaSeleccionada = if (pos == 0) null else categoriasDisponibles[pos]
                pagina = 1
                cargar(append = false)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Channels, radio, music and adult items carry a playable URL and go straight to the player.
     * Every other type opens DetailActivity by id and type tag.
     */
    private fun onItemClick(item: ItemUi) {
        // Para TV/Radio/Música/Adultos: reproducir directamente
        if (item.tipo == "canal" || item.tipo == "radio" || item.tipo == "musica" || item.tipo == "adulto") {
            val url = item.urlDirecta ?: ""
            if (url.isEmpty()) {
                Toast.makeText(this, getString(R.string.error_sin_url), Toast.LENGTH_SHORT).show()
                return
            }
            val intent = Intent(this, VideoPlayerActivity::class.java)
            // Splitting on "|||" before "|" accepts both separators, and blank pieces are dropped.
            // For example, "a|||b|" gives ["a", "b"].
            intent.putExtra("EXTRA_VIDEO_URLS", url.split("|||", "|").filter { it.isNotBlank() }.toTypedArray())
            intent.putExtra("EXTRA_TITLE", item.titulo)
            startActivity(intent)
            return
        }

        // Detail items are identified by id plus the type tag set in cargar, such as "pelicula" or
        // "serie".
        val intent = Intent(this, DetailActivity::class.java)
        intent.putExtra(DetailActivity.EXTRA_ID, item.id)
        intent.putExtra(DetailActivity.EXTRA_TIPO, item.tipo)
        startActivity(intent)
    }
}
