/*
 * Binds a journey's column header cell in the adaptive table. The text, font and colours all come
 * from the cell on every bind, so a recycled holder keeps nothing from its last column.
 */
package com.fensanix.features.timetables.ui.adapter.viewholder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.cleveroad.adaptivetablelayout.ViewHolderImpl
import com.fensanix.features.timetables.api.Cell
import com.fensanix.framework.util.alpha
import com.fensanix.framework.util.getBackgroundOrDefault
import com.fensanix.framework.util.getForegroundOrDefault
import com.fensanix.framework.util.resolveColor
import com.fensanix.moose.R

/**
 * The header of a journey's column: the line's name on the line's colours, tinted while the
 * column is highlighted.
 */
class ColumnViewHolder(itemView: View) : ViewHolderImpl(itemView) {

    /**
     * itemView must be a ViewGroup. Its first child is reused when it is a TextView; otherwise a
     * centred TextView that fills the cell is created and added once.
     */
    private val label: TextView = (itemView as ViewGroup).let { root ->
        (root.getChildAt(0) as? TextView) ?: TextView(root.context).also { text ->
            text.gravity = Gravity.CENTER
            root.addView(text, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    fun bind(cell: Cell.ColumnHeader) {
        val context = itemView.context
        label.text = cell.service
        label.typeface = ResourcesCompat.getFont(context, R.font.regular)
        label.setTextColor(cell.colours.getForegroundOrDefault(context))
        val background = cell.colours.getBackgroundOrDefault(context)
        itemView.setBackgroundColor(background)
        // A highlighted column gets accent_primary at alpha 64 over the column background. Other
        // columns get transparent, so the background shows through.
        label.setBackgroundColor(
            if (cell.highlighted) R.attr.accent_primary.resolveColor(context).alpha(64)
            else itemView.resources.getColor(android.R.color.transparent, context.theme)
        )
    }
}
