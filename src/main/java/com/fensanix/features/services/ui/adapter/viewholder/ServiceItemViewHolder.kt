/*
 * Binds one service list entry into a recycled row. It fills the name, detail and operator text
 * with search highlighting, rebuilds the alert container from the disruption and service-change
 * banner presenters, and wires a click that opens a timetable. Feature flags from the injected map
 * gate the operator label and the disruption banner. Each bind clears earlier banners and the
 * click listener first, so a row reused for another service keeps no stale state.
 */
package com.fensanix.features.services.ui.adapter.viewholder

import android.view.ViewGroup
import androidx.core.view.isVisible

import com.fensanix.api.features.network.services.JServiceList
import com.fensanix.api.features.network.services.JServiceListItem
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.core.feature.ITimetablesUiModule
import com.fensanix.features.services.api.Tracker
import com.fensanix.features.services.ui.view.presenter.ServiceChangeBannerPresenter
import com.fensanix.features.services.ui.view.presenter.ServiceDisruptionBannerPresenter
import com.fensanix.framework.framework
import com.fensanix.framework.util.highlightAll
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.plusAssign
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.moose.databinding.ListServiceItemBinding

class ServiceItemViewHolder(
    parent: ViewGroup,
    val features: Map<ConfigFeatureKey, Boolean>,
    val disruptionBannerPresenter: ServiceDisruptionBannerPresenter,
    val serviceChangeBannerPresenter: ServiceChangeBannerPresenter) :
    BindingViewHolder<ListServiceItemBinding>(ListServiceItemBinding::inflate, ListServiceItemBinding::bind, parent)
{

    fun bind(service: JServiceListItem, root: JServiceList?, highlight: List<String> = emptyList()) {
        binding.line.setServices(listOf(service))

        binding.name.text = service.description
        binding.name.highlightAll(highlight)
        binding.description.setTextWithVisibility(service.detail)
        binding.description.highlightAll(highlight)

        binding.operator.text = service.operator
        binding.operator.highlightAll(highlight)
        // A flag missing from the map counts as off, because null is not equal to true.
        binding.operator.isVisible = features[ConfigFeatureKey.operatorNames] == true && service.operator.isNotEmpty()

        // Rows are reused, so banners from the previous bind would pile up without this clear.
        binding.alertContainer.removeAllViews()

        if (features[ConfigFeatureKey.passengerDisruptions] == true) {
            with(service.disruptions) {
                disruptionBannerPresenter.invoke(binding.alertContainer, this, listOf(service))?.let {
                    binding.alertContainer.addView(it)
                }
            }
        }

        // The change banner presenter is invoked on every bind; when root or its self link is
        // absent, "/" is passed as the path.
        serviceChangeBannerPresenter.invoke(
            binding.alertContainer,
            root?.links?.self()?.uri() ?: "/",
            service,
            service.changes
        ).also {
            binding.alertContainer += it
        }

        // Without this reset, a reused row whose new service lacks a timetable link would still
        // fire the old service's click.
        binding.root.setOnClickListener(null)
        if (service.links?.has("timetable") == true) {
            binding.root.setOnClickListener {
                Tracker.tracker.tappedServiceItem(
                    it.context,
                    service.id!!,
                    service.name,
                    root?.id ?: "",
                    root?.name ?: ""
                )
                // The first registered ITimetablesUiModule builds the intent; if none is
                // registered, null is passed to launch.
                framework().uiModules().filterIsInstance<ITimetablesUiModule>().firstOrNull()
                    ?.createTimetableIntent(it.context, service.links!!["timetable"]!!.uri())
                    .launch(it.context)
            }
        }
    }
}
