/*
 * Binds the table's corner cell. The background and the icon's colour come from the branding on
 * each bind, and the icon and its spoken description switch together with expanded.
 */
package com.fensanix.features.timetables.ui.adapter.viewholder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.cleveroad.adaptivetablelayout.ViewHolderImpl
import com.fensanix.api.features.common.Colours
import com.fensanix.framework.util.getBackgroundOrDefault
import com.fensanix.framework.util.getForegroundOrDefault
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.locales.str
import com.fensanix.moose.R

/**
 * The top-left corner of the table, in the line's colours: an arrow that tells whether the stop
 * column is expanded (full stop names) or collapsed.
 */
class CornerViewHolder(itemView: View) : ViewHolderImpl(itemView) {

    /**
     * itemView must be a ViewGroup. Its first child is reused when it is an ImageView; otherwise a
     * centred, wrap-content ImageView is added once.
     */
    private val icon: ImageView = (itemView as ViewGroup).let { root ->
        (root.getChildAt(0) as? ImageView) ?: ImageView(root.context).also { image ->
            image.scaleType = ImageView.ScaleType.CENTER
            root.addView(image, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            ))
        }
    }

    fun bind(expanded: Boolean, branding: Colours) {
        val context = itemView.context
        itemView.setBackgroundColor(branding.getBackgroundOrDefault(context))
        // The collapse icon shows while expanded and the expand icon otherwise, resolved with the
        // branding's foreground colour.
        icon.setImageDrawable(
            (if (expanded) R.drawable.ic_timetable_collapse else R.drawable.ic_timetable_expand)
                .resolveDrawable(context, branding.getForegroundOrDefault(context))
        )
        icon.contentDescription = str(if (expanded) R.string.timetable_collapse_stops else R.string.timetable_expand_stops)
    }
}
