package com.taldenex.app.ui.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldenex.app.R
import com.taldenex.app.VideoPlayerActivity
import com.taldenex.app.api.ApiClient
import com.taldenex.app.api.models.ItemBusqueda
import com.taldenex.app.ui.category.ItemAdapter
import com.taldenex.app.ui.category.ItemUi
import com.taldenex.app.ui.detail.DetailActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Búsqueda:
 *  - Búsqueda con debounce de 500ms
 *  - Adaptador unificado ItemAdapter
 */
class SearchActivity : AppCompatActivity() {

    private lateinit var etBuscar: EditText
    private lateinit var rvResultados: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var tvVacio: TextView
    private lateinit var adapter: ItemAdapter

    private var jobBusqueda: Job? = null
    private var jobPeticion: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        etBuscar     = findViewById(R.id.etBuscar)
        rvResultados = findViewById(R.id.rvResultados)
        progressBar  = findViewById(R.id.progressBar)
        tvVacio      = findViewById(R.id.tvVacio)

        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }

        adapter = ItemAdapter { item -> onItemClick(item) }
        // Screens at least 600dp wide on their smallest side get four columns, all others three.
        val columns = when {
            resources.configuration.smallestScreenWidthDp >= 600 -> 4
            else -> 3
        }
        rvResultados.layoutManager = GridLayoutManager(this, columns)
        rvResultados.adapter = adapter

        // ── Dar foco al campo de búsqueda ─────────────────────────────────
        etBuscar.requestFocus()

        etBuscar.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                buscar(etBuscar.text.toString().trim())
                true
            } else false
        }

        // ── Búsqueda con debounce de 500ms ────────────────────────────────
        etBuscar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke cancels the pending search and any request already sent, so only
                // the text that stays unchanged for the full delay is ever sent or shown.
                jobBusqueda?.cancel()
                jobPeticion?.cancel()
                progressBar.visibility = View.GONE
                val texto = s?.toString()?.trim() ?: ""
                // Queries under two characters after trimming clear the grid and hide the empty
                // message instead of showing "no results" while typing.
                if (texto.length < 2) {
                    adapter.submitList(emptyList())
                    tvVacio.visibility = View.GONE
                    return
                }
                // Esperar 500ms tras la pausa de tecleo antes de buscar
                jobBusqueda = lifecycleScope.launch {
                    // Cancelling the job during this delay stops the search before it starts.
                    delay(500)
                    buscar(texto)
                }
            }
        })
    }

    fun buscar(query: String) {
        if (query.length < 2) return
        progressBar.visibility = View.VISIBLE
        tvVacio.visibility     = View.GONE

        // Each call cancels the request before it, so only the latest search fills the grid.
        jobPeticion?.cancel()
        jobPeticion = lifecycleScope.launch {
            try {
                // A failed HTTP response or a missing body gives a null here, which falls through
                // to an empty list and the empty message, not the error toast.
                val resp = ApiClient.service.buscar(query).body()
                val r = resp?.resultados

                // Combinar todos los tipos en una sola lista del adaptador
                val lista = mutableListOf<ItemBusqueda>()
                // Results from every type are joined in this fixed order, so films always come
                // before series and channels come last.
                r?.let {
                    lista += it.peliculas
                    lista += it.series
                    lista += it.animes
                    lista += it.documentales
                    lista += it.conciertos
                    lista += it.musica
                    lista += it.radio
                    lista += it.canales
                }

                adapter.submitList(lista.map { ItemUi(it.id, it.titulo, it.imagen, it.categoria, it.tipo, it.url) })
                tvVacio.visibility = if (lista.isEmpty()) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Only thrown exceptions, such as network failures, reach this toast; the previous
                // results stay on screen.
                Toast.makeText(this@SearchActivity, getString(R.string.error_conexion), Toast.LENGTH_SHORT).show()
            } finally {
                // Runs on both success and failure, so the spinner never stays visible after a
                // request ends; a replaced request leaves it to the newer one.
                if (isActive) progressBar.visibility = View.GONE
            }
        }
    }

    private fun onItemClick(item: ItemUi) {
        when (item.tipo) {
            "canal", "radio", "musica" -> {
                val url = item.urlDirecta ?: ""
                if (url.isEmpty()) {
                    Toast.makeText(this, getString(R.string.error_sin_url), Toast.LENGTH_SHORT).show()
                    return
                }
                startActivity(Intent(this, VideoPlayerActivity::class.java).apply {
                    // The field can hold several URLs joined by "|"; "a||b" gives ["a","b"]
                    // because blank pieces are dropped.
                    putExtra("EXTRA_VIDEO_URLS", url.split("|").filter { it.isNotBlank() }.toTypedArray())
                    putExtra("EXTRA_TITLE", item.titulo)
                })
            }
            else -> {
                startActivity(Intent(this, DetailActivity::class.java).apply {
                    putExtra(DetailActivity.EXTRA_ID, item.id)
                    putExtra(DetailActivity.EXTRA_TIPO, item.tipo)
                })
            }
        }
    }
}
