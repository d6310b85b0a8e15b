/*
 * Lists directions in the settings dialog and marks the row at currentDirectionChoice as current.
 * When a holder reports a choice, the adapter stores it, forwards it to the listener and rebinds
 * every row, so both the old and new markers update.
 */
package com.fensanix.features.timetables.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.network.lines.DirectionObject
import com.fensanix.features.timetables.ui.adapter.viewholder.TimetableSettingsViewHolder

class TimetableSettingsDirectionAdapter(private val directions: List<DirectionObject>, private var currentDirectionChoice: Int, private val listener: (Int?) -> Unit): RecyclerView.Adapter<TimetableSettingsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimetableSettingsViewHolder {
        return TimetableSettingsViewHolder(parent)
    }

    override fun onBindViewHolder(holder: TimetableSettingsViewHolder, position: Int) {
        val data = directions[position]
        // The choice is identified by list position, not by a direction id.
        val current = currentDirectionChoice == position
        holder.bind(data, current) {
            currentDirectionChoice = it
            listener(it)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = directions.size
}
