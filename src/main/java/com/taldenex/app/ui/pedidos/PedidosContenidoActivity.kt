/*
 * Screen that lists content requests in a grid under four per-status counters. onCreate binds the
 * views, picks a column count from the screen width, attaches a PedidosAdapter and then starts a
 * single load. cargarPedidos runs the request in lifecycleScope, so the coroutine is cancelled
 * when the activity is destroyed. A successful reply fills the counters and the list, while a
 * failure or exception shows a toast and the empty message. The spinner is hidden in every
 * outcome.
 */
package com.taldenex.app.ui.pedidos

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldenex.app.R
import com.taldenex.app.api.ApiClient
import com.taldenex.app.api.models.ContadoresPedidos
import kotlinx.coroutines.launch

class PedidosContenidoActivity : AppCompatActivity() {

    private lateinit var rvPedidos: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var tvVacio: TextView
    private lateinit var tvContPendiente: TextView
    private lateinit var tvContProceso: TextView
    private lateinit var tvContCompletado: TextView
    private lateinit var tvContCancelado: TextView

    private lateinit var adapter: PedidosAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pedidos_contenido)

        rvPedidos            = findViewById(R.id.rvPedidos)
        progressBar          = findViewById(R.id.progressBar)
        tvVacio              = findViewById(R.id.tvVacio)
        tvContPendiente      = findViewById(R.id.tvContPendiente)
        tvContProceso        = findViewById(R.id.tvContProceso)
        tvContCompletado     = findViewById(R.id.tvContCompletado)
        tvContCancelado      = findViewById(R.id.tvContCancelado)

        // Botón volver
        findViewById<View>(R.id.btnBack).also {
            it.setOnClickListener { finish() }
            it.contentDescription = getString(R.string.accion_volver)
        }

        // Columnas según tamaño de pantalla
        val columnas = when {
            resources.configuration.smallestScreenWidthDp >= 720 -> 4
            resources.configuration.smallestScreenWidthDp >= 600 -> 3
            else                                                 -> 2
        }

        adapter = PedidosAdapter()
        rvPedidos.layoutManager = GridLayoutManager(this, columnas)
        rvPedidos.adapter = adapter

        cargarPedidos()
    }

    /**
     * Resets the screen before the request so the spinner is the only thing shown while loading.
     */
    private fun cargarPedidos() {
        progressBar.visibility = View.VISIBLE
        tvVacio.visibility = View.GONE

        lifecycleScope.launch {
            try {
                val response = ApiClient.service.getPedidosContenido()
                // Both the HTTP status and the ok flag in the body must pass; a successful
                // response whose body is missing or has ok false goes to the error branch. The !!
                // on the next line depends on this check having seen a non-null body.
                if (response.isSuccessful && response.body()?.ok == true) {
                    val data = response.body()!!

                    // Actualizar contadores
                    actualizarContadores(data.contadores)

                    // The adapter diffs this list against the one it already holds, so only
                    // changed rows are rebound.
                    adapter.submitList(data.pedidos)

                    // Shows the empty message for a successful reply that simply has no requests.
                    tvVacio.visibility = if (data.pedidos.isEmpty()) View.VISIBLE else View.GONE
                } else {
                    Toast.makeText(this@PedidosContenidoActivity,
                        getString(R.string.error_conexion), Toast.LENGTH_SHORT).show()
                    tvVacio.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                Toast.makeText(this@PedidosContenidoActivity,
                    "${getString(R.string.error_conexion)}: ${e.message}", Toast.LENGTH_LONG).show()
                tvVacio.visibility = View.VISIBLE
            } finally {
                // Runs after success, an error response or an exception alike, so the spinner does
                // not stay visible.
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the counts exactly as the server sends them; they are not recomputed from the list
     * shown in the grid.
     */
    private fun actualizarContadores(c: ContadoresPedidos) {
        tvContPendiente.text  = "⏳ ${c.pendiente}"
        tvContProceso.text    = "🔄 ${c.proceso}"
        tvContCompletado.text = "✅ ${c.completado}"
        tvContCancelado.text  = "❌ ${c.cancelado}"
    }
}
