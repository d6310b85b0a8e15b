/*
 * Shows or hides a disruption banner according to how many alerts apply and, on tap, hands those
 * alerts plus the optional stop and lines to the disruptions UI module so it can open its detail
 * screen. The presenter is called as a plain function with the banner view and data, so it can be
 * invoked again whenever the alert list changes.
 */
package com.fensanix.features.disruptions.ui.view.presenter

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.features.disruptions.api.Tracker
import com.fensanix.features.disruptions.di.DisruptionsUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.util.launch
import com.fensanix.locales.plu
import com.fensanix.moose.R

class DisruptionBannerPresenter(
    val screenshotMode: Boolean = false
) : (View, List<DisruptionAlert>, Stop?, List<Line>?) -> Unit {
    override fun invoke(view: View, disruptions: List<DisruptionAlert>, stop: Stop?, lines: List<Line>?) {
        // In screenshot mode nothing is touched, so the view keeps whatever visibility and click
        // handling it already had.
        if (!screenshotMode) {
            // A separate list is built here, and it is this list that the click listener captures
            // and passes on.
            val disruptionAlerts = disruptions.toMutableList()
            view.isVisible = disruptionAlerts.isNotEmpty()
            if (disruptionAlerts.isNotEmpty()) {
                view.findViewById<TextView>(R.id.alert_details_text)?.let {
                    // The alert count is passed twice, once as the plural quantity and once as the
                    // value shown in the text.
                    it.text = plu(R.plurals.disruption_updates, disruptionAlerts.size, disruptionAlerts.size)
                }
                view.setOnClickListener {
                    // The tap is tracked before the module lookup, so it is recorded even when no
                    // module is found to open the alerts.
                    Tracker.tracker.tappedServiceAlert(it.context, disruptionAlerts)
                    // Takes the first registered DisruptionsUiModule; with none registered, the
                    // safe calls below skip launching anything.
                    val disruptionsUiModule = framework().uiModules().filterIsInstance<DisruptionsUiModule>().firstOrNull()
                    disruptionsUiModule?.createViewDisruptionsIntent(it.context, disruptionAlerts, stop, lines)?.launch(it.context)
                }
            }
        }
    }
}
