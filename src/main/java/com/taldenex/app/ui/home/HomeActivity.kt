/*
 * Builds the home grid from the server's app config. onCreate picks the column count, wires the
 * search and profile buttons and calls cargarConfig, which fetches the config in lifecycleScope
 * and passes its secciones and totales to mostrarSecciones. mostrarSecciones turns each enabled
 * flag into a card in a fixed order and installs a new SeccionesAdapter, whose cards route taps
 * through abrirSeccion to the matching screen. rvSecciones is the only shared state: onCreate
 * assigns it before cargarConfig starts, and the coroutine later sets its adapter.
 */
package com.taldenex.app.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldenex.app.R
import com.taldenex.app.api.ApiClient
import com.taldenex.app.api.models.Secciones
import com.taldenex.app.api.models.Totales
import com.taldenex.app.databinding.ItemHomeSectionBinding
import com.taldenex.app.ui.adultos.AdultosActivity
import com.taldenex.app.ui.category.CategoryActivity
import com.taldenex.app.ui.category.SectionType
import com.taldenex.app.ui.pedidos.PedidosContenidoActivity
import com.taldenex.app.ui.profile.ProfileActivity
import com.taldenex.app.ui.search.SearchActivity
import kotlinx.coroutines.launch

/**
 * Pantalla principal: grilla con las secciones que app_config habilita y su cantidad de títulos.
 */
class HomeActivity : AppCompatActivity() {

    // Una tarjeta de la grilla
    private data class Seccion(val tipo: SectionType, val nombre: Int, val icono: Int, val color: Int, val cantidad: Int)

    /**
     * lateinit because it can only be looked up after setContentView; mostrarSecciones would throw
     * if it ran before onCreate assigned it.
     */
    private lateinit var rvSecciones: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        rvSecciones = findViewById(R.id.rvSecciones)
        // smallestScreenWidthDp is the shorter side and does not change on rotation, so a device
        // 800dp on its short side gets 4 columns in both orientations while a 360dp phone gets 2.
        val columnas = if (resources.configuration.smallestScreenWidthDp >= 600) 4 else 2
        rvSecciones.layoutManager = GridLayoutManager(this, columnas)

        findViewById<View>(R.id.btnSearch).setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
        }
        findViewById<View>(R.id.btnProfile).setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
        }

        cargarConfig()
    }

    private fun cargarConfig() {
        lifecycleScope.launch {
            // Sin configuración (error de red, respuesta fallida u ok=false) se muestran las
            // secciones visibles por defecto, sin cantidades.
            val config = try {
                val r = ApiClient.service.getAppConfig()
                // takeIf keeps the body only when the HTTP status is 2xx and the body's ok flag is
                // true, so an error status that still carries a parseable body is treated as
                // having no config.
                r.body()?.takeIf { r.isSuccessful && it.ok }
            } catch (e: Exception) {
                null
            }
            mostrarSecciones(config?.secciones ?: Secciones(), config?.totales ?: Totales())
        }
    }

    private fun mostrarSecciones(s: Secciones, t: Totales) {
        val lista = mutableListOf<Seccion>()
        // Cards are appended in this fixed order, not the server's; each Secciones flag only gates
        // its card, and the count comes from the matching Totales field, e.g. series true with
        // series 12 gives a Series card showing 12.
        if (s.peliculas)    lista += Seccion(SectionType.PELICULAS, R.string.seccion_peliculas, R.drawable.ic_movie, R.color.section_peliculas, t.peliculas)
        if (s.series)       lista += Seccion(SectionType.SERIES, R.string.seccion_series, R.drawable.ic_series, R.color.section_series, t.series)
        if (s.anime)        lista += Seccion(SectionType.ANIMES, R.string.seccion_anime, R.drawable.ic_anime, R.color.section_anime, t.anime)
        if (s.documentales) lista += Seccion(SectionType.DOCUMENTALES, R.string.seccion_documentales, R.drawable.ic_doc, R.color.section_doc, t.documentales)
        if (s.conciertos)   lista += Seccion(SectionType.CONCIERTOS, R.string.seccion_conciertos, R.drawable.ic_music, R.color.section_conciertos, t.conciertos)
        if (s.musica)       lista += Seccion(SectionType.MUSICA, R.string.seccion_musica, R.drawable.ic_music, R.color.section_musica, t.musica)
        if (s.radio)        lista += Seccion(SectionType.RADIO, R.string.seccion_radio, R.drawable.ic_radio, R.color.section_radio, t.radio)
        if (s.tv)           lista += Seccion(SectionType.CANALES, R.string.seccion_tv, R.drawable.ic_tv, R.color.section_tv, t.tv)
        if (s.adultos)      lista += Seccion(SectionType.ADULTOS, R.string.seccion_adultos, R.drawable.ic_adult, R.color.section_adultos, t.adultos)
        // Pedidos siempre está disponible
        lista += Seccion(SectionType.PEDIDOS, R.string.seccion_pedidos, R.drawable.ic_heart, R.color.section_pedidos, t.pedidos)
        // A new adapter replaces any earlier one on each call, so the card list never changes for
        // the life of an adapter.
        rvSecciones.adapter = SeccionesAdapter(lista)
    }

    /**
     * Adults and requests have their own activities; every other section opens CategoryActivity
     * with the enum constant's name, e.g. "RADIO", under EXTRA_TIPO.
     */
    private fun abrirSeccion(tipo: SectionType) {
        val intent = when (tipo) {
            SectionType.ADULTOS -> Intent(this, AdultosActivity::class.java)
            SectionType.PEDIDOS -> Intent(this, PedidosContenidoActivity::class.java)
            else -> Intent(this, CategoryActivity::class.java).putExtra(CategoryActivity.EXTRA_TIPO, tipo.name)
        }
        startActivity(intent)
    }

    /**
     * Inner so binding can reach the activity for colour lookup and abrirSeccion; the items list
     * is never modified after construction, so no diffing or notify calls are needed.
     */
    private inner class SeccionesAdapter(private val items: List<Seccion>) :
        RecyclerView.Adapter<SeccionesAdapter.VH>() {

        inner class VH(val b: ItemHomeSectionBinding) : RecyclerView.ViewHolder(b.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VH(ItemHomeSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            val s = items[position]
            holder.b.tvNombre.setText(s.nombre)
            holder.b.ivIcono.setImageResource(s.icono)
            // The Seccion stores a colour resource id, which ContextCompat.getColor resolves to an
            // ARGB value because setCardBackgroundColor takes a colour, not an id.
            holder.b.cardSection.setCardBackgroundColor(ContextCompat.getColor(this@HomeActivity, s.color))
            // La cantidad solo se muestra cuando el servidor la informa
            holder.b.tvCantidad.text = s.cantidad.toString()
            // Visibility is set in both directions because holders are recycled: a holder that
            // showed a count must hide it again when rebound to a card whose count is 0.
            holder.b.tvCantidad.visibility = if (s.cantidad > 0) View.VISIBLE else View.GONE
            holder.b.cardSection.setOnClickListener { abrirSeccion(s.tipo) }
        }
    }
}
