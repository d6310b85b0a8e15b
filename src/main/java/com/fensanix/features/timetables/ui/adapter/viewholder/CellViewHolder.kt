/*
 * Binds one time cell of the timetable grid by setting its time text, a stop-restriction icon with
 * its spoken label, and its padding. Row parity picks a striped background, and a separate overlay
 * view tints the cell with the accent colour when it is highlighted or selected. Each call to bind
 * sets every one of these properties again, including a null description, so a recycled holder
 * keeps nothing from the cell it showed before.
 */
package com.fensanix.features.timetables.ui.adapter.viewholder

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updatePadding
import com.cleveroad.adaptivetablelayout.ViewHolderImpl
import com.fensanix.api.features.network.stops.StopRestriction
import com.fensanix.features.timetables.api.Cell
import com.fensanix.framework.util.alpha
import com.fensanix.framework.util.color
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.sp
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.TableTimetableCellBinding

class CellViewHolder(itemView: View) : ViewHolderImpl(itemView) {

    private val binding = TableTimetableCellBinding.bind(itemView)

    fun bind(cell: Cell.TimeCell, row: Int) {

        binding.cellData.text = cell.time
        binding.cellData.typeface = ResourcesCompat.getFont(itemView.context, R.font.regular)
        // Both pickUpAndSetDown and any other restriction get the spacer drawable rather than no
        // image, so the icon slot is always filled.
        binding.restrictionIcon.setImageDrawable(when (cell.restriction) {
            StopRestriction.pickUpOnly   -> R.drawable.ic_pickuponly.resolveDrawable(itemView.context)
            StopRestriction.setDownOnly  -> R.drawable.ic_setdownonly.resolveDrawable(itemView.context)
            StopRestriction.pickUpAndSetDown -> R.drawable.spacer_16dp.resolveDrawable(itemView.context)
            else -> R.drawable.spacer_16dp.resolveDrawable(itemView.context)
        })
        // Only the two restrictions that have a real icon get a description. Null clears any label
        // left over from an earlier bind.
        binding.restrictionIcon.contentDescription = when (cell.restriction) {
            StopRestriction.pickUpOnly -> str(R.string.content_description_departure_board_pickup)
            StopRestriction.setDownOnly -> str(R.string.content_description_departure_board_setdown)
            else -> null
        }
        // Only pickUpAndSetDown gets zero right padding. Every other value, unknown ones included,
        // gets 16 sp converted to pixels and truncated by toInt.
        binding.cellData.updatePadding(right = when (cell.restriction) {
            StopRestriction.pickUpAndSetDown -> 0
            else                             -> 16.sp(itemView.context)
        }.toInt())
        // Even rows (0, 2, …) use base1_secondary and odd rows use base1_primary. RowViewHolder
        // uses the same rule, so the header stripes line up with the cell stripes.
        binding.root.setBackgroundColor(
            if (row % 2 == 0) R.attr.base1_secondary.resolveColor(itemView.context)
            else R.attr.base1_primary.resolveColor(itemView.context)
        )
        binding.overlay.setBackgroundColor(
            // highlighted row
            if (cell.highlighted || cell.selected) {
                // Selection takes priority over highlighting. A selected cell gets alpha 255 / 2 =
                // 127 by integer division, and a cell that is only highlighted gets 64.
                R.attr.accent_primary.resolveColor(itemView.context).alpha(
                    if (cell.selected) 255 / 2 else 64
                )
            } else itemView.color(android.R.color.transparent),
        )
    }

}
