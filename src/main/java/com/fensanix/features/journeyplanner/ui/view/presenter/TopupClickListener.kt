package com.fensanix.features.journeyplanner.ui.view.presenter

import android.net.Uri
import android.view.View
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.journeyplanner.FareFulfilment
import com.fensanix.api.features.network.journeyplanner.PlanFare
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.feature.ICheckoutUiModule
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.features.journeyplanner.api.Tracker
import com.fensanix.framework.framework
import com.fensanix.framework.util.context
import com.fensanix.framework.util.launch
import com.fensanix.moose.databinding.FragmentJourneyFareModalBinding

/**
 * Buys a fare option that has a topup link: opens the product the link names, straight at checkout
 * when the optimised checkout is on, else on its details page. Without a ticketing module the tap
 * does nothing but record the choice.
 */
class TopupClickListener(
    private val fare: PlanFare,
    private val fulfilmentOption: FareFulfilment,
    private val topup: Link,
    private val binding: FragmentJourneyFareModalBinding
) : View.OnClickListener {

    override fun onClick(view: View) {
        Tracker.tracker.selectedJourneyFare(fare, fulfilmentOption)

        val context = binding.context
        // "/ticketing/topups/adult-single" names the product "adult-single".
        val productId = Uri.parse(topup.href).lastPathSegment ?: return
        val modules = framework().uiModules()
        val optimisedCheckout = configComponent().features()[ConfigFeatureKey.optimisedCheckout] == true

        val intent = modules.filterIsInstance<ICheckoutUiModule>().firstOrNull()
            ?.takeIf { optimisedCheckout }
            ?.createCheckoutIntent(context, productId)
            ?: modules.filterIsInstance<ITicketsUiModule>().firstOrNull()
                ?.createTopupDetailsIntent(context, productId)

        intent?.launch(context)
    }
}
