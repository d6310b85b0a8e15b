package com.fensanix.features.livebuses.di

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.features.livebuses.ui.activity.LiveBusesActivity
import com.fensanix.features.livebuses.ui.viewmodel.LiveBusesViewModel
import com.fensanix.framework.di.UiModule
import javax.inject.Inject

/**
 * The map of the vehicles heading to a stop, opened from the explore stop sheet. Shown only with
 * the liveBuses feature.
 */
class LiveBusesUiModule @Inject constructor(context: Context) : UiModule(context) {

    override fun shouldDisplay(): Boolean =
        configComponent().features()[ConfigFeatureKey.liveBuses] == true

    /**
     * The live buses of the stop at [manualStopId] (its href); [vehicleId] is the stop's vehicles
     * link when it has one.
     */
    fun createRootIntent(context: Context, manualStopId: String, vehicleId: String? = null): Intent? =
        Intent(context, LiveBusesActivity::class.java).putExtras(
            bundleOf(
                LiveBusesViewModel.EXTRA_STOP_HREF to manualStopId,
                LiveBusesViewModel.EXTRA_VEHICLES_HREF to vehicleId
            )
        )
}
