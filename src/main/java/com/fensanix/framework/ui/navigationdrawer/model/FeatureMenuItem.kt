/*
 * Configurable drawer entry that the shared featureRenderer draws by default, with a title,
 * optional icon, extra icon and background, a click callback, and an optional activity to open
 * with defaultArgs as extras. Resource fields use -1 to mean unset. The default view is inflated
 * from the navigation item layout.
 */
package com.fensanix.framework.ui.navigationdrawer.model

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.fensanix.framework.R
import com.fensanix.framework.ui.navigationdrawer.adapter.MenuAdapter
import com.fensanix.framework.util.inflate
import com.fensanix.framework.util.resolveColor

open class FeatureMenuItem(
    order: Int = 0,
    itemId: Int = -1,
    @StringRes var title: Int = 0,
    @DrawableRes var iconRes: Int = -1,
    @ColorRes var iconTint: Int = -1,
    entryClass: Class<out Activity>? = null,
    var defaultArgs: Bundle? = null,
    @DrawableRes var background: Int = -1,
    @DrawableRes var extraIconRes: Int = -1,
    @AttrRes var extraIconTint: Int = R.attr.text_base1_primary,
    @StringRes var extraIconDescription: Int = 0,
    var onClick: (View) -> Unit = {},
    viewProvider: (parent: ViewGroup) -> View = { parent ->
        parent.inflate(R.layout.list_navigation_item)
    },
    viewRenderer: MenuItem.(adapter: MenuAdapter, view: View) -> Unit = featureRenderer
) : MenuItem(order = order, itemId = itemId, viewProvider = viewProvider, viewRenderer = viewRenderer) {

    // The renderer gives the row the selected state when this matches the host activity's class,
    // and launches it on tap.
    var activity: Class<out Activity>? = entryClass

    @ColorInt
    fun getIconTintColor(context: Context) = if (this.iconTint == -1) {
        R.attr.text_base1_primary.resolveColor(context)
    } else {
        ContextCompat.getColor(context, this.iconTint)
    }
}
