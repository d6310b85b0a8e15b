/*
 * Registers the about/settings feature with the framework: its order, its entry activity, its
 * navigation drawer entry, deep-link handling and a teardown that reinstalls the about items.
 */
package com.fensanix.features.about.di

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.fensanix.R
import com.fensanix.di.appComponent
import com.fensanix.features.about.ui.activity.AboutActivity
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem

class AboutUiModule(context: Context) : UiModule(context) {
	override var order = 70
	override val entryClass: Class<out AppCompatActivity> = AboutActivity::class.java
	override fun navigationItem(): MenuItem = FeatureMenuItem(
		order = 1000,
		itemId = R.id.menu_settings,
		title = R.string.settings_title,
		iconRes = R.drawable.ic_nav_about,
		entryClass = entryClass
	)

	override fun tearDown() {
		// Only a BaseFrameworkApplication context gets its items set up again; any other context
		// makes this a no-op.
		val bfa = context as? BaseFrameworkApplication
		bfa?.setupAboutItems(context.appComponent().aboutItems())
	}

	override fun handleDeepLink(context: Context, uri: Uri): Intent? {
		// A null path counts as empty and never matches; "/settings/x" matches, but "/settings"
		// without a trailing slash does not.
		return if (uri.path.orEmpty().startsWith("/settings/")) {
			createRootIntent(context)
		} else {
			null
		}
	}
}
