/*
 * Shows a banner for urgent network disruptions in the top banner container. After connect, one
 * coroutine reloads the alerts each time the activity is resumed and calls display when any exist.
 * The alert list and flags are shared by that loop, display, clear and the tap handler.
 */
package com.fensanix.features.explore.ui.banners

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.get
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.core.data.repository.DisruptionsRepository
import com.fensanix.features.disruptions.di.DisruptionsUiModule
import com.fensanix.features.explore.api.Tracker
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.inflate
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.parentView
import com.fensanix.framework.util.resolveRes
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UrgentDisruptionBanner(val disruptionsRepository: DisruptionsRepository) : MapBanner() {

    /**
     * Set only by the resumed-state reload: true when the last load returned at least one alert.
     */
    private var _shouldDisplay = false
    override fun shouldDisplay(): Boolean = _shouldDisplay

    private var _isDisplayed = false
    override val isDisplayed: Boolean get() = _isDisplayed

    private var urgentAlerts: List<DisruptionAlert> = listOf()
    private var runOnce: Job? = null

    override fun connect(map: GoogleMap, activity: Activity) {
        super.connect(map, activity)
        bannerContainer = activity.findViewById(R.id.top_banner_container)

        // The guard keeps repeated connect calls from starting a second loop; repeatOnLifecycle
        // cancels the block when the activity leaves RESUMED and reruns it on each return.
        if (runOnce == null) {
            runOnce =
                (activity as AppCompatActivity).lifecycleScope.launch {
                    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        // A failed lookup counts as no alerts, which leaves shouldDisplay false.
                        urgentAlerts = disruptionsRepository.getUrgentDisruptions().getOrNull() ?: listOf()
                        _shouldDisplay = urgentAlerts.isNotEmpty()

                        if (shouldDisplay()) {
                            display()
                        }
                    }
                }
        }
    }

    override fun clear() {
        bannerContainer?.apply {
            // The banner stays while the last load still has alerts; it is removed only once
            // shouldDisplay is false.
            if (!shouldDisplay()) {
                removeAllViews()
                visibility = View.GONE
                parentView.background = null
                _isDisplayed = false
            }
        }
    }

    override fun display() {
        bannerContainer?.apply {
            // Early exit when the container already holds a view, the banner is up, or there is
            // nothing to show, so repeated resumes never inflate a second banner.
            if (childCount != 0 || isDisplayed || urgentAlerts.isEmpty()) {
                // A banner already on screen takes the text for the latest alerts.
                if (isDisplayed && urgentAlerts.isNotEmpty()) {
                    findViewById<TextView>(R.id.alert_details_text).text = if (urgentAlerts.size == 1) {
                        urgentAlerts[0].header
                    } else {
                        R.string.alerts_multiple_network.str()
                    }
                }
                return
            }

            inflate<View>(R.layout.banner_network_alert, true)
            // The banner's own background is dropped so the caution colour set on the parent shows
            // through.
            this[0].background = null

            // One alert shows its own header; two or more show the shared multiple-alerts string.
            findViewById<TextView>(R.id.alert_details_text).text = if (urgentAlerts.size == 1) {
                urgentAlerts[0].header
            } else {
                R.string.alerts_multiple_network.str()
            }

            // The first registered DisruptionsUiModule, if any, opens the list as it stands at tap
            // time; with none, the tap is only tracked.
            findViewById<View>(R.id.alert_container).setOnClickListener { view ->
                framework().uiModules()
                    .filterIsInstance<DisruptionsUiModule>()
                    .firstOrNull()
                    ?.createViewDisruptionsIntent(view.context, urgentAlerts)
                    ?.launch(view.context)

                Tracker.tracker.tappedServiceAlert(activity, urgentAlerts)
            }

            visibility = View.VISIBLE
            parentView.setBackgroundResource(resolveRes(R.attr.caution, context))
            activity?.window?.also { window ->
                WindowCompat.getInsetsController(window, window.decorView).apply {
                    // Asks for a light status bar appearance unless the activity is a BaseActivity
                    // reporting a dark theme.
                    isAppearanceLightStatusBars = !((activity as? BaseActivity)?.isDark() == true)
                }
            }
            _isDisplayed = true
        }
    }
}
