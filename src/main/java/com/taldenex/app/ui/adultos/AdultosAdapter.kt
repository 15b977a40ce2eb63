/*
 * Shows AdultoItem entries as poster tiles: ListAdapter diffs each submitted list with DIFF, VH
 * fills the shared item_poster layout through mostrarPoster with the item's nombre and imagen, and
 * a tap hands the bound item to the constructor's onClick.
 */
package com.taldenex.app.ui.adultos

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.taldenex.app.api.models.AdultoItem
import com.taldenex.app.databinding.ItemPosterBinding
import com.taldenex.app.ui.category.mostrarPoster

/**
 * Grilla del contenido +18 sobre el mismo item_poster del catálogo.
 */
class AdultosAdapter(
    private val onClick: (AdultoItem) -> Unit
) : ListAdapter<AdultoItem, AdultosAdapter.VH>(DIFF) {

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<AdultoItem>() {
            // Identity is the id alone, with no type check as in the catalogue adapter, so two
            // entries sharing an id count as the same row and are animated as a content change.
            override fun areItemsTheSame(a: AdultoItem, b: AdultoItem) = a.id == b.id
            override fun areContentsTheSame(a: AdultoItem, b: AdultoItem) = a == b
        }
    }

    inner class VH(private val b: ItemPosterBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: AdultoItem) = b.mostrarPoster(item.nombre, item.imagen) { onClick(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(ItemPosterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }
}
