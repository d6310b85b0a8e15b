package com.fensanix.features.journeyplanner.ui.view.presenter

import android.view.View
import com.fensanix.api.features.network.journeyplanner.FareFulfilment
import com.fensanix.api.features.network.journeyplanner.PlanFare
import com.fensanix.features.journeyplanner.api.Tracker
import com.fensanix.features.journeyplanner.ui.fragment.FareDetailsModalDialogFragment
import com.fensanix.framework.util.activityOwner

/**
 * Opens the breakdown of a fare option that can't be bought in the app: what it costs per leg and
 * where to buy it.
 */
class FareDetailsClickListener(
    private val fare: PlanFare,
    private val fulfilmentOption: FareFulfilment
) : View.OnClickListener {

    override fun onClick(view: View) {
        Tracker.tracker.selectedJourneyFare(fare, fulfilmentOption)

        val fragmentManager = view.context.activityOwner()?.supportFragmentManager ?: return
        // A commit after the state is saved would throw, so the tap is then ignored.
        if (fragmentManager.isStateSaved) return
        FareDetailsModalDialogFragment.newInstance(fare, fulfilmentOption)
            .show(fragmentManager, FareDetailsModalDialogFragment::class.java.simpleName)
    }
}
