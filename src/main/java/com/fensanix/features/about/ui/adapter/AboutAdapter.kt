/*
 * Shows a list of AboutItem entries in a RecyclerView, using each entry's itemType as its view
 * type; views are built by the first entry with that type and filled by each entry's own
 * presenter.
 */
package com.fensanix.features.about.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fensanix.framework.ui.AboutItem

class AboutAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items : List<AboutItem> = emptyList()

    fun setItems(list: List<AboutItem>) {
        // Copies the given list, so later changes to the caller's list do not reach the adapter,
        // then redraws all rows.
        items = buildList { addAll(list) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(items
            .find { it.itemType == viewType }
            ?.viewProvider
            ?.invoke(parent)
                ?: throw IllegalStateException()) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items[position].let { info ->
            info.viewPresenter?.invoke(holder.itemView, info)
        }
    }

    override fun getItemViewType(position: Int): Int =
        if (items.isEmpty()) {
            0
        } else {
            items[position].itemType
        }

    override fun getItemCount(): Int = items.size
}
