/*
 * Turns a service's network changes into banner views, one per change, ordered by effective date.
 * Each change's date is compared with today to choose a RenderInfo of label, icon and date text,
 * and the label string is built from these values. A banner gets a click handler only when its
 * change carries a self link, which opens through the first registered ServicesUiModule. An empty
 * change list yields an empty view list.
 */
package com.fensanix.features.services.ui.view.presenter

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensanix.api.features.network.lines.JNetworkChange
import com.fensanix.api.features.network.services.JServiceListItem
import com.fensanix.features.services.di.ServicesUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.util.asApproxDate
import com.fensanix.framework.util.asDateDisplay
import com.fensanix.framework.util.asDateRange
import com.fensanix.framework.util.asLocalDate
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.getVectorDrawable
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.resolveColor
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.StubServiceNetworkChangeBannerBinding
import org.joda.time.LocalDate

class ServiceChangeBannerPresenter :
    (ViewGroup, String, JServiceListItem, List<JNetworkChange>) -> List<View> {

    /**
     * takeIf plus orEmpty turns an empty input into an empty result. Otherwise changes are sorted
     * by effective date in ascending order, so the earliest change becomes the first banner.
     */
    override fun invoke(
        parent: ViewGroup,
        categoryHref: String,
        serviceItem: JServiceListItem,
        changes: List<JNetworkChange>
    ): List<View> =
        changes
            .takeIf { it.isNotEmpty() }
            ?.sortedBy { it.effectiveDate.asLocalDate() }
            ?.map { change ->
                val view = StubServiceNetworkChangeBannerBinding.inflate(
                    parent.layoutInflater, parent, false
                )
                val changeDate = change.effectiveDate.asLocalDate()

                val renderInfo = when {
                    // Today counts as upcoming. A change dated today takes the "starts" or
                    // "suspending" wording with an open-ended range from its date. A change dated
                    // yesterday falls to the past branches, which show a single formatted date.
                    changeDate.isAfter(LocalDate.now())
                            || changeDate.isEqual(LocalDate.now()) -> when {
                        // Within each time branch, discontinued picks the suspended wording and
                        // icon, and every other change picks the revised ones.
                        change.discontinued -> RenderInfo(
                            R.string.line_networkchange_suspending,
                            R.drawable.ic_suspended_service,
                            (changeDate to null).asDateRange()
                        )
                        else -> RenderInfo(
                            R.string.line_networkchange_starts,
                            R.drawable.ic_revised_service,
                            (changeDate to null).asDateRange()
                        )
                    }
                    change.discontinued -> RenderInfo(
                        R.string.line_networkchange_suspended,
                        R.drawable.ic_suspended_service,
                        changeDate.asDateDisplay()
                    )
                    else -> RenderInfo(
                        R.string.line_networkchange_started,
                        R.drawable.ic_revised_service,
                        changeDate.asDateDisplay()
                    )
                }
                // The label resource is filled with two arguments: the approximate date first,
                // then the branch-specific date text.
                view.detailsText.text = str(
                    renderInfo.label,
                    changeDate.asApproxDate(),
                    renderInfo.reviseDate
                )
                // The icon is drawn in the theme's primary text colour, resolved from the icon's
                // own context.
                view.alertIcon.setImageDrawable(
                    view.alertIcon.context.getVectorDrawable(
                        renderInfo.icon, resolveColor(R.attr.text_base1_primary, view.alertIcon.context)
                    )
                )

                // With no links, self entry or URI, the banner stays unclickable.
                change.links?.self()?.uri()?.let { changeHref ->
                    view.root.setOnClickListener {
                        it as ConstraintLayout
                        // If no ServicesUiModule is registered, firstOrNull yields null and the
                        // tap does nothing.
                        framework().uiModules()
                            .filterIsInstance<ServicesUiModule>()
                            .firstOrNull()
                            ?.createNetworkChangeIntent(it.context, changeHref)
                            ?.launch(it.context)
                    }
                }
                view.root
            }
            .orEmpty()

    /**
     * label and icon hold resource ids, and reviseDate holds already formatted text for the
     * label's second argument.
     */
    data class RenderInfo(val label: Int, val icon: Int, val reviseDate: String) {
    }
}
