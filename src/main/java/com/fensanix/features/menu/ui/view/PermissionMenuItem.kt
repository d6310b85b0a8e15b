/*
 * Adds a drawer row that requests fine location permission and removes itself once a request
 * completes. A click saves the activity's permissionCallback and installs a wrapper in its place.
 * The wrapper forwards the result, shows GpsDialog on denial outside ExploreActivity, drops the
 * row from adapter.menuItems and restores the saved callback.
 */
package com.fensanix.features.menu.ui.view

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fensanix.R
import com.fensanix.features.explore.ui.activity.ExploreActivity
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.framework.util.inflate
import com.fensanix.moose.ui.dialog.GpsDialog

open class PermissionMenuItem(order: Int = 1010, itemId: Int = R.id.menu_permission) : MenuItem(order, itemId, 2, viewProvider = {
    it.inflate(
        R.layout.list_permission_item
    )
}, viewRenderer = { adapter, view ->
    val menuItem = this
    val check = ContextCompat
        .checkSelfPermission(
            view.context,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    view.setOnClickListener {
        val callback = adapter.activity.permissionCallback
        // Temporarily wrap the activity's callback so the menu entry is removed once the request completes
        adapter.activity.permissionCallback = { granted : Boolean ->
            callback(granted)
            if (!granted) {
                if (adapter.activity !is ExploreActivity) {
                    GpsDialog(adapter.activity).show()
                }
            }
            adapter.menuItems = adapter.menuItems.toMutableMap().apply {
                remove(menuItem.itemId)
            }
            adapter.notifyDataSetChanged()
            adapter.activity.permissionCallback = callback
        }
        // When a rationale is due, no request is made. The saved callback is restored at once and
        // GpsDialog is shown instead, so the row stays.
        if (check != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    adapter.activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                adapter.activity.permissionCallback = callback
                GpsDialog(adapter.activity).show()
            } else {
                adapter.activity.permissionRequest
                    .launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        } else {
            // If permission was already granted at render time, the wrapper is discarded and
            // nothing else happens.
            adapter.activity.permissionCallback = callback
        }
    }
})
