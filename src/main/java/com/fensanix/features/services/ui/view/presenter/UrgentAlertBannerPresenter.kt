/*
 * Shows or hides a disruption alert banner in the activity's app bar. The banner is reused if it
 * is already in the app bar, inflated and added if not, then hidden. It is made visible only when
 * there are alerts and the screen is a root. A tap records the tap and opens the disruptions
 * screen through the first registered disruptions UI module.
 */
package com.fensanix.features.services.ui.view.presenter

import android.view.View

import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.features.disruptions.di.DisruptionsUiModule
import com.fensanix.features.services.api.Tracker
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.framework
import com.fensanix.framework.util.launch
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.IncludeDisruptionAlertBinding

class UrgentAlertBannerPresenter : (BaseActivity, List<DisruptionAlert>, Boolean) -> Unit {
	override fun invoke(activity: BaseActivity, alerts: List<DisruptionAlert>, isRoot: Boolean) {
		// Reusing the existing container stops repeated calls from adding duplicate banners to the
		// app bar.
		val container = when (activity.appbarLayout.findViewById<View>(R.id.alert_container)) {
			null -> IncludeDisruptionAlertBinding
					.inflate(activity.layoutInflater, activity.appbarLayout, false)
					.also { activity.appbarLayout.addView(it.root) }
			else -> IncludeDisruptionAlertBinding
					.bind(activity.appbarLayout.findViewById(R.id.alert_container))
		}
		// Hiding first means a banner shown by an earlier call disappears when alerts become empty
		// or the screen is not a root.
		container.root.visibility = View.GONE

		if (alerts.isNotEmpty() && isRoot) {
			// App bar, toolbar and action bar shadows are all cleared so no shadow is drawn above
			// the banner.
			activity.appbarLayout.elevation = 0f
			activity.appbarLayout.outlineProvider = null
			activity.toolbar?.elevation = 0f
			activity.supportActionBar?.elevation = 0f
			container.root.visibility = View.VISIBLE
			// One alert shows its own header, while two or more show the generic multiple-alerts
			// string.
			container.alertDetailsText.text = when (alerts.size) {
				1 -> alerts[0].header
				else -> str(R.string.alerts_multiple_network)
			}
			container.root.setOnClickListener {
				Tracker.tracker.tappedServiceAlert(it.context, alerts)
				// If no DisruptionsUiModule is registered, firstOrNull yields null and the tap is
				// tracked but nothing is launched.
				framework()
						.uiModules()
						.filterIsInstance<DisruptionsUiModule>()
						.firstOrNull()
						?.createViewDisruptionsIntent(it.context, alerts)
						?.launch(it.context)
			}
		}
	}
}
