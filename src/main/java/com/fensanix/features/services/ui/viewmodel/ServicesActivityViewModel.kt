/*
 * Exposes urgent disruption alerts as a shared flow, fetched from the repository only when the
 * passenger disruptions feature is on. The nested factory builds the view model from injected
 * dependencies.
 */
package com.fensanix.features.services.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.core.data.repository.DisruptionsRepository
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

internal class ServicesActivityViewModel(private val disruptionsRepository: DisruptionsRepository, private val features: Map<ConfigFeatureKey, Boolean>): ViewModel() {

    /**
     * The flow emits once, starts on the first collector, runs in viewModelScope, and replays its
     * single list to later collectors.
     */
    val urgentAlertsFlow: SharedFlow<List<DisruptionAlert>> =
        flow {
            // A missing or false flag gives an empty list, and a failed or null repository result
            // also falls back to empty.
            if (features[ConfigFeatureKey.passengerDisruptions] != true) emit(listOf<DisruptionAlert>())
            else emit(disruptionsRepository.getUrgentDisruptions().getOrNull() ?: listOf())
        }.shareIn(viewModelScope, SharingStarted.Lazily, 1)

    class Factory @Inject constructor(private val disruptionsRepository: DisruptionsRepository,
                                      @Config val features: Map<ConfigFeatureKey, Boolean>) : ViewModelAssistedFactory<ServicesActivityViewModel> {
        // The saved state handle is ignored.
        override fun create(handle: SavedStateHandle) = ServicesActivityViewModel(disruptionsRepository, features)
    }
}
