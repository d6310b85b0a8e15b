/*
 * Shows one direction choice in a list of timetable directions, inflated through BindingViewHolder
 * from the direction include layout. Both colours are resolved once from theme attributes when the
 * holder is built. On each bind, the label and arrow icon take the accent colour if the option is
 * selected, or the tertiary text colour if not. A click passes the holder's current adapter
 * position to the caller's listener.
 */
package com.fensanix.features.timetables.ui.adapter.viewholder

import android.view.ViewGroup
import com.fensanix.api.features.network.lines.DirectionObject
import com.fensanix.framework.util.getDrawable
import com.fensanix.framework.util.resolveInt
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.DialogDateTimePickerIncludeTimetableDirectionBinding

class TimetableSettingsViewHolder(parent: ViewGroup) : BindingViewHolder<DialogDateTimePickerIncludeTimetableDirectionBinding>(
    DialogDateTimePickerIncludeTimetableDirectionBinding::inflate, DialogDateTimePickerIncludeTimetableDirectionBinding::bind, parent
) {
    /**
     * Resolved once per holder from the context's theme at creation, not on every bind.
     */
    private val accentColour = R.attr.alt_accent_primary.resolveInt(itemView.context)
    private val normalColour = R.attr.text_base1_tertiary.resolveInt(itemView.context)

    private val directionIndicator = binding.directionIndicator
    private val directionLabel     = binding.directionLabel

    fun bind(direction: DirectionObject, selected: Boolean, listener: (position: Int) -> Unit) {
        // The destination must not be null; !! throws a NullPointerException otherwise.
        directionLabel.text = str(R.string.timetable_destination, direction.destination!!)
        if (selected) {
            directionLabel.setTextColor(accentColour)
            directionIndicator.setImageDrawable(itemView.context.getDrawable(R.drawable.ic_timetable_towards, accentColour))
        } else {
            directionLabel.setTextColor(normalColour)
            directionIndicator.setImageDrawable(itemView.context.getDrawable(R.drawable.ic_timetable_towards, normalColour))
        }
        // bindingAdapterPosition is read when the click happens, not at bind time, so it follows
        // later moves. It can be RecyclerView.NO_POSITION (-1) once the item has been removed.
        // Each bind replaces the previous listener.
        itemView.setOnClickListener { listener.invoke(bindingAdapterPosition) }
    }
}
