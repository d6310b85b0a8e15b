package com.fensanix.features.demo.di

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.R
import com.fensanix.features.demo.ui.activity.DemoUiActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.AboutItem
import com.fensanix.locales.str
import javax.inject.Inject

/**
 * The staff-only UI demo gallery. It is reached from its row in the staff section of settings,
 * never from the drawer, and it is never the start screen.
 */
class DemoUiModule @Inject constructor(context: Context) : UiModule(context) {

    override val entryClass: Class<out AppCompatActivity> = DemoUiActivity::class.java

    override fun shouldDisplay(): Boolean = false

    override fun aboutItem(): List<AboutItem> = listOf(
        AboutItem(title = str(R.string.demo_ui_title), onClick = { view ->
            view.context.startActivity(Intent(view.context, entryClass))
        })
    )
}
