package com.fensanix.di

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.fensanix.features.menu.ui.view.PermissionMenuItem
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import javax.inject.Inject

/**
 * The app's own module. It has no screen; it puts the location-permission row in the drawer
 * while the app may not use the device's location (the row removes itself once asked).
 */
class AppUiModule @Inject constructor(context: Context) : UiModule(context) {

    override fun navigationItem(): MenuItem? =
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            PermissionMenuItem()
        } else {
            null
        }
}
