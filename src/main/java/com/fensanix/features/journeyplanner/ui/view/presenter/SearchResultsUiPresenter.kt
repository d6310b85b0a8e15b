package com.fensanix.features.journeyplanner.ui.view.presenter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.features.journeyplanner.ui.adapter.SearchResultsAdapter
import com.fensanix.moose.databinding.FragmentJoruneyPlanResultsBinding
import javax.inject.Inject

/**
 * Sets up the results screen: the plans list with its adapter, and the filters when either kind
 * of search option may be chosen.
 */
internal class SearchResultsUiPresenter @Inject constructor(
    @Config private val features: Map<ConfigFeatureKey, @JvmSuppressWildcards Boolean>
) : (FragmentJoruneyPlanResultsBinding, SearchResultsAdapter) -> Unit {

    override fun invoke(binding: FragmentJoruneyPlanResultsBinding, adapter: SearchResultsAdapter) {
        binding.plans.layoutManager = LinearLayoutManager(binding.plans.context)
        binding.plans.adapter = adapter

        binding.filterView.isVisible = features[ConfigFeatureKey.journeyPlannerSearchModes] == true ||
            features[ConfigFeatureKey.journeyPlannerSearchWalking] == true
        binding.overlayProgress.isVisible = false
    }
}
