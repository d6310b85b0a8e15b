/*
 * Default renderer for feature menu rows that binds the navigation item layout, fills it from the
 * FeatureMenuItem receiver and wires the tap. Icons are hidden before being shown again, since
 * RecyclerView reuses row views across items.
 */
@file:JvmName("MenuItemKt")

package com.fensanix.framework.ui.navigationdrawer.model

import android.content.Intent
import android.view.View
import androidx.annotation.ColorInt
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.databinding.ListNavigationItemBinding
import com.fensanix.framework.ui.navigationdrawer.adapter.MenuAdapter
import com.fensanix.framework.util.getDrawable
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.tracking.FrameworkTracker
import com.fensanix.locales.str

/**
 * The receiver must be a FeatureMenuItem; any other MenuItem fails this cast with
 * ClassCastException.
 */
internal val featureRenderer: MenuItem.(adapter: MenuAdapter, view: View) -> Unit = featureRenderer@{ adapter, view ->
    this as FeatureMenuItem
    with(ListNavigationItemBinding.bind(view)) {
        // Only the row whose entry class is exactly the host activity's class gets the selected
        // state.
        view.isSelected = adapter.activity.javaClass == this@featureRenderer.activity
        if (this@featureRenderer.background != -1) {
            view.setBackgroundResource(this@featureRenderer.background)
        }

        //id
        view.id = this@featureRenderer.itemId

        //name
        name.text =
            (BaseFrameworkApplication.FEATURE_TITLE_PROCESSOR)(
                this@featureRenderer.title.str())

        //keep only the default text colour
        if (name.textColors.isStateful) {
            // Swapping a stateful colour list for its default colour keeps the title colour the
            // same when the row is selected.
            @ColorInt val color = name.textColors.defaultColor
            name.setTextColor(color)
        }

        //icon
        icon.visibility = View.GONE
        // Only a set iconRes shows the icon, using the colour from getIconTintColor.
        if (this@featureRenderer.iconRes != -1) {
            icon.visibility = View.VISIBLE
            icon.setImageDrawable(view.context.getDrawable(this@featureRenderer.iconRes,
                this@featureRenderer.getIconTintColor(view.context)))
        }

        //extra icon
        extraIcon.visibility = View.GONE
        if (this@featureRenderer.extraIconRes != -1) {
            extraIcon.visibility = View.VISIBLE
            extraIcon.setImageDrawable(view.context.getDrawable(this@featureRenderer.extraIconRes,
                extraIconTint.resolveColor(view.context)))
            extraIcon.contentDescription =
                this@featureRenderer.extraIconDescription.str()
        }

        //onclick
        view.setOnClickListener {
            this@featureRenderer.onClick.invoke(it)
            adapter.activity.closeDrawer()

            // onClick and closing the drawer run on every tap, but tracking and launch only happen
            // when the entry activity differs from the current one.
            if (this@featureRenderer.activity != null &&
                adapter.activity.javaClass != this@featureRenderer.activity) {
                //Tracking
                FrameworkTracker.tappedNavigationItem(root.context,
                    this@featureRenderer.title.str())


                //start activity
                val activityIntent =
                    Intent(root.context,
                        this@featureRenderer.activity)
                this@featureRenderer.defaultArgs?.let { activityIntent.putExtras(it) }
                // CLEAR_TOP brings forward an existing instance in the task by finishing the
                // activities above it, instead of stacking another copy.
                activityIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                root.context.startActivity(activityIntent)
            }
        }
    }
}
