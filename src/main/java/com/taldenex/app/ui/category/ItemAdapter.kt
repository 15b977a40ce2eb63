package com.taldenex.app.ui.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.taldenex.app.R
import com.taldenex.app.databinding.ItemPosterBinding

/**
 * Grilla de pósters con título; el toque se entrega al lambda del constructor.
 */
class ItemAdapter(
    private val onClick: (ItemUi) -> Unit
) : ListAdapter<ItemUi, ItemAdapter.VH>(DIFF) {

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<ItemUi>() {
            // Ids repeat across types (and IPTV may give 0), so the type is part of the identity.
            override fun areItemsTheSame(a: ItemUi, b: ItemUi) = a.id == b.id && a.tipo == b.tipo
            // Contents compare every field, urlDirecta included, so a changed link rebinds the
            // cell.
            override fun areContentsTheSame(a: ItemUi, b: ItemUi) = a == b
        }
    }

    inner class VH(private val b: ItemPosterBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: ItemUi) = b.mostrarPoster(item.titulo, item.imagen) { onClick(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(ItemPosterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }
}

/** Llena un item_poster: imagen (con el placeholder mientras carga o si falla), título y toque. */
internal fun ItemPosterBinding.mostrarPoster(titulo: String, imagen: String, alTocar: () -> Unit) {
    // A failed load shows the same placeholder used while loading, so the cell shows the
    // placeholder rather than an empty image.
    ivPoster.load(imagen) {
        crossfade(true)
        placeholder(R.drawable.placeholder_poster)
        error(R.drawable.placeholder_poster)
    }
    tvTitulo.text = titulo
    // The listener is replaced on every bind, so a recycled cell calls back with the item it now
    // shows.
    root.setOnClickListener { alTocar() }
}
