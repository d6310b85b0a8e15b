/*
 * Builds at most one banner that summarises a set of disruptions, or returns null. Screenshot mode
 * or an empty disruption list both give null. Tapping the banner first reports the disruption ids
 * to the tracker. It then opens the disruption view through the first registered
 * DisruptionsUiModule, passing along both the disruptions and the lines.
 */
package com.fensanix.features.services.ui.view.presenter

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensanix.api.features.network.disruptions.JDisruption
import com.fensanix.api.features.network.services.JServiceListItem
import com.fensanix.features.disruptions.di.DisruptionsUiModule
import com.fensanix.features.services.api.Tracker
import com.fensanix.framework.framework
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.launch
import com.fensanix.locales.plu
import com.fensanix.moose.R
import com.fensanix.moose.databinding.StubServiceDisruptionBannerBinding

class ServiceDisruptionBannerPresenter(val screenshotMode: Boolean = false) :
    (ViewGroup, List<JDisruption>, List<JServiceListItem>) -> View? {

    override fun invoke(
        parent: ViewGroup,
        disruptions: List<JDisruption>,
        lines: List<JServiceListItem>
    ): View? = when {
        // Screenshot mode is checked first, so it suppresses the banner even when disruptions
        // exist.
        screenshotMode -> null
        disruptions.isNotEmpty() -> {
            StubServiceDisruptionBannerBinding.inflate(
                parent.layoutInflater, parent, false
            ).apply {
                // The count is passed twice: once to choose the plural form, and once to fill its
                // placeholder. Three disruptions use the form for 3, with 3 shown.
                alertDetailsText.text =
                    plu(R.plurals.disruption_updates, disruptions.size, disruptions.size)
                root.setOnClickListener {
                    it as ConstraintLayout
                    // Missing ids become empty strings, so the reported list keeps one entry per
                    // disruption.
                    Tracker.tracker.tappedServiceAlertId(it.context, disruptions.map { it.id ?: "" })
                    framework().uiModules()
                        .filterIsInstance<DisruptionsUiModule>()
                        .firstOrNull()
                        ?.createViewDisruptionsIntent(it.context, disruptions, lines)
                        ?.launch(it.context)
                }
            }.root
        }
        else -> null
    }
}
