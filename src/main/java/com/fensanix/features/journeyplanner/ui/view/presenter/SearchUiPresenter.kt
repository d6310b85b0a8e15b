/*
 * Renders the journey planner search screen from a binding and a list of filter groups. It sets a
 * fixed "departing now" date label, passes every filter group to the filter view, and hides or
 * shows the filter options from injected feature flags.
 */
package com.fensanix.features.journeyplanner.ui.view.presenter

import android.view.View
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.core.ui.view.filter.FilterGroup
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentJourneyPlannerBinding
import javax.inject.Inject

class SearchUiPresenter @Inject constructor(@Config private val features: Map<ConfigFeatureKey, Boolean>) : (FragmentJourneyPlannerBinding, List<FilterGroup>) -> Unit {

    override fun invoke(binding: FragmentJourneyPlannerBinding, filters: List<FilterGroup>) {
        // Date Settings
        binding.dateSettingsText.setText(str(R.string.jp_departing) + " " + str(R.string.common_now))

        // Filters
        binding.filterView.setFilter(*filters.toTypedArray())
        // The options row is shown when either flag is true. A missing key reads as null, which is
        // not equal to true, so a missing key counts as off.
        binding.filterOptions.visibility = if (features[ConfigFeatureKey.journeyPlannerSearchModes] == true || features[ConfigFeatureKey.journeyPlannerSearchWalking] == true) View.VISIBLE else View.GONE
    }
}
