/*
 * Fills one row of the line list: the line badge, detail, route description and, when enabled,
 * operator name. Each word of the filter is highlighted in those texts. A favourite icon toggles
 * on tap. The starting state comes from the adapter on each bind; after that, a local flag
 * captured by the click listener tracks it. Each tap flips the flag, redraws the icon and reports
 * the new state to the callback.
 */
package com.fensanix.features.explore.ui.dialog.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.network.lines.Line
import com.fensanix.core.ui.view.LineTextView
import com.fensanix.features.explore.api.Tracker
import com.fensanix.framework.util.getForegroundOrDefault
import com.fensanix.framework.util.highlightAll
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListFavouriteLineBinding

class LineViewHolder(private val showOperatorNames: Boolean, itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    private val binding = ListFavouriteLineBinding.bind(itemView)
    private val lineText: LineTextView = binding.lineText
    private val favourite: ImageView = binding.favouriteIcon
    private val lineRoutes: TextView = binding.lineRoutes
    private val lineDetail: TextView = binding.lineDetail
    private val operator: TextView = binding.lineOperator

    fun bind(
        line: Line,
        isFavourite: Boolean,
        filter: String,
        clickCallback: (Line, Boolean) -> Unit
    ) {
        val foregroundColour = line.colors.getForegroundOrDefault(favourite.context)
        // This local copy is what the click listener flips. It lasts only until the next bind
        // resets it from the argument.
        var isFavourite = isFavourite
        // A filter of "red bus" gives ["red", "bus"], and each token is highlighted separately. An
        // empty filter gives one empty token.
        val filterBits = filter.split(" ")
        lineText.setLines(arrayListOf(line))
        lineDetail.setTextWithVisibility(line.detail)
        lineDetail.highlightAll(filterBits)
        lineRoutes.text = line.description
        lineRoutes.highlightAll(filterBits)

        // Hidden first, so a recycled row that showed an operator does not keep it when the
        // feature is off. When the feature is on, setTextWithVisibility decides visibility.
        operator.isVisible = false
        if (showOperatorNames) {
            operator.setTextWithVisibility(line.operatorName)
            operator.highlightAll(filterBits)
        }

        setFavouriteState(isFavourite, foregroundColour)
        // Replaces the listener from any earlier bind, so a tap always acts on the line bound now.
        itemView.setOnClickListener {
            Tracker.tracker.tappedFavouriteLine(itemView.context, line)

            // The flag flips before the callback runs, so the callback gets the new state. A line
            // bound as not a favourite reports true on the first tap and false on the second.
            isFavourite = !isFavourite
            setFavouriteState(isFavourite, foregroundColour)
            clickCallback(line, isFavourite)
        }
    }

    /**
     * Tints the icon with the line's foreground colour. The content description names the action a
     * tap would take: remove when already a favourite, add otherwise.
     */
    private fun setFavouriteState(isFavourite: Boolean, foregroundColour: Int) {
        val context = itemView.context
        val resourceId =
            if (isFavourite) R.drawable.ic_favourite_on else R.drawable.ic_favourite_off
        favourite.setImageDrawable(resolveDrawable(resourceId, context, foregroundColour))
        favourite.contentDescription = if (isFavourite)
            str(R.string.access_remove_fav_timetable)
        else
            str(R.string.access_add_fav_timetable)
    }
}
