/*
 * Shows PedidoContenido items as cards, each with an image loaded through Coil, a coloured status
 * badge, a title and a requester line. ListAdapter compares each submitted list with the previous
 * one through DIFF, in a background pass. Rows are matched by id and rebound only when equality
 * reports changed contents. onCreateViewHolder inflates item_pedido, and onBindViewHolder hands
 * the item at that position to VH.bind. bind turns the status string into badge text and colour
 * and sets the accessibility description.
 */
package com.taldenex.app.ui.pedidos

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.taldenex.app.R
import com.taldenex.app.api.models.PedidoContenido

class PedidosAdapter : ListAdapter<PedidoContenido, PedidosAdapter.VH>(DIFF) {

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<PedidoContenido>() {
            // A matching id lets the existing row be moved or updated in place instead of removed
            // and re-added.
            override fun areItemsTheSame(a: PedidoContenido, b: PedidoContenido) =
                a.id == b.id
            override fun areContentsTheSame(a: PedidoContenido, b: PedidoContenido) =
                a == b
        }
    }

    /**
     * Looks up its views once at creation, so each rebind during scrolling only sets data.
     */
    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivImagen = itemView.findViewById<ImageView>(R.id.ivImagen)
        private val tvBadge = itemView.findViewById<TextView>(R.id.tvBadge)
        private val tvTitulo = itemView.findViewById<TextView>(R.id.tvTitulo)
        private val tvSolicitante = itemView.findViewById<TextView>(R.id.tvSolicitante)

        fun bind(pedido: PedidoContenido) {
            // The same placeholder covers both loading and failure, so a missing or broken image
            // URL still leaves a poster-shaped image in the card.
            ivImagen.load(pedido.imagen) {
                crossfade(true)
                placeholder(R.drawable.placeholder_poster)
                error(R.drawable.placeholder_poster)
            }

            val (badgeText, badgeColor) = obtenerBadge(pedido.estado)
            tvBadge.text = badgeText
            tvBadge.setBackgroundColor(badgeColor)

            // Only this visible title gets the fallback; a blank title such as "  " shows "Sin
            // título" here.
            tvTitulo.text = pedido.titulo.ifBlank { "Sin título" }
            tvSolicitante.text = "👤 ${pedido.solicitante}"

            // Content description para TalkBack
            itemView.contentDescription = "Pedido ${pedido.titulo}, solicitado por ${pedido.solicitante}, estado: $badgeText"
        }

        /**
         * Matching runs on the lowercased status, so "Completado" and "COMPLETADO" both give the
         * green badge. Any status outside the three names falls to the orange PENDIENTE badge; for
         * example "En proceso" lowercases to "en proceso", which is not "proceso", so it shows as
         * pending.
         */
        private fun obtenerBadge(estado: String): Pair<String, Int> = when (estado.lowercase()) {
            "completado" -> "✅ COMPLETADO" to Color.parseColor("#4CAF50")
            "cancelado"  -> "❌ CANCELADO"  to Color.parseColor("#F44336")
            "proceso"    -> "🔄 EN PROCESO" to Color.parseColor("#2196F3")
            else         -> "⏳ PENDIENTE"  to Color.parseColor("#FF9800")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pedido, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }
}
