package com.fensanix.features.offboarding.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.offboarding.ui.activity.DecommissionedActivity
import com.fensanix.framework.di.UiModule

/**
 * Registered when the app is decommissioned: its off-boarding page becomes the start screen,
 * ahead of every other module, and it offers no drawer or settings entries.
 */
class DecommissionedUiModule(context: Context) : UiModule(context) {

    override val entryClass: Class<out AppCompatActivity> = DecommissionedActivity::class.java

    override var order = 0
}
