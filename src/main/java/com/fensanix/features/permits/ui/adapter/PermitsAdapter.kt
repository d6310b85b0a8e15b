/*
 * Feeds a RecyclerView one row per Permit: the list handed to items is copied into the adapter's
 * own backing list, and PermitViewHolder builds and fills each row.
 */
package com.fensanix.features.permits.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.ticketing.permits.Permit
import com.fensanix.features.permits.ui.adapter.viewholder.PermitViewHolder

class PermitsAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<PermitViewHolder>() {

    /**
     * Reading items returns the backing ArrayList itself, so callers see the most recently
     * assigned contents.
     */
    var items: List<Permit> = ArrayList()
        set(value) {
            val list = field as MutableList<Permit>
            list.clear()
            list.addAll(value)
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermitViewHolder {
        return PermitViewHolder(parent)
    }
    override fun onBindViewHolder(holder: PermitViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
