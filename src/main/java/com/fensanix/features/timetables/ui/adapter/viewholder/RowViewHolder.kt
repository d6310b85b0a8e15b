/*
 * Binds the stop header at the start of each timetable row. When showAdditionalInfo is set, the
 * header is the stop's common name plus its indicator in parentheses and its locality in the
 * tertiary text colour. Otherwise it is the common name alone. Stripes follow the same row-parity
 * rule as CellViewHolder. The overlay reacts only to the highlighted state, always at alpha 64. A
 * favourite flag shows the star and widens the right padding.
 */
package com.fensanix.features.timetables.ui.adapter.viewholder

import android.text.SpannableString
import android.view.View
import androidx.core.view.updatePadding
import com.cleveroad.adaptivetablelayout.ViewHolderImpl
import com.fensanix.features.timetables.api.Cell
import com.fensanix.framework.util.alpha
import com.fensanix.framework.util.color
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.resolveColor
import com.fensanix.moose.R
import com.fensanix.moose.databinding.TableTimetableRowHeaderBinding
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

class RowViewHolder(val showAdditionalInfo: Boolean, itemView: View) : ViewHolderImpl(itemView) {

    private val binding = TableTimetableRowHeaderBinding.bind(itemView)

    fun bind(cell: Cell.RowHeader, row: Int) {
        // For example, a common name "Market St", indicator "B" and locality "Northtown" give
        // "Market St (B), Northtown", with only ", Northtown" coloured.
        val rowHeader = if (showAdditionalInfo) {
            SpannableString(
                Spanner(cell.stop.commonName)
                    .apply {
                        // A null or empty indicator adds nothing, so the text never shows empty
                        // "()".
                        cell.stop.indicator?.let {
                            if (!cell.stop.indicator.isNullOrEmpty()) {
                                append(" (${cell.stop.indicator})")
                            }
                        }
                        // Like the indicator, a null or empty locality adds no trailing comma.
                        cell.stop.localityName?.let {
                            if (!cell.stop.localityName.isNullOrEmpty()) {
                                append(
                                    ", ${cell.stop.localityName}",
                                    Spans.foreground(R.attr.text_base1_tertiary.resolveColor(itemView.context))
                                )
                            }
                        }
                    }
            )
        } else SpannableString(cell.stop.commonName)
        binding.rowHeader.text = rowHeader
        binding.root.setBackgroundColor(
            if (row % 2 == 0) R.attr.base1_secondary.resolveColor(itemView.context)
            else R.attr.base1_primary.resolveColor(itemView.context)
        )
        binding.overlay.setBackgroundColor(
            // if highlighted row
            if (cell.highlighted) R.attr.accent_primary.resolveColor(itemView.context).alpha(64)
            else itemView.color(android.R.color.transparent)
        )
        // INVISIBLE rather than GONE keeps the star's space in the layout whether or not it shows.
        binding.favourite.visibility = if (cell.isFavourite) View.VISIBLE else View.INVISIBLE
        // The right padding is 32 dp for favourites and 6 dp otherwise, which keeps the name clear
        // of the star's area.
        binding.rowHeader.updatePadding(right = if (cell.isFavourite) 32.dip(itemView.context) else 6.dip(itemView.context))
    }

}
