/*
 * Lists fare caps as progress rows, with one view type and one FareCapProgressViewHolder per cap.
 */
package com.fensanix.features.contactless.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.ticketing.contactless.FareCap
import com.fensanix.features.contactless.ui.adapter.viewholder.FareCapProgressViewHolder

class FareCapListAdapter : RecyclerView.Adapter<FareCapProgressViewHolder>() {

    /**
     * Assigning a new list refreshes every row; changes made inside a list that is already
     * assigned are not noticed.
     */
    var items = listOf<FareCap>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FareCapProgressViewHolder {
        return FareCapProgressViewHolder(parent)
    }

    override fun onBindViewHolder(holder: FareCapProgressViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
