package com.fensanix.features.journeyplanner.ui.view.presenter

import androidx.core.view.isVisible
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.features.journeyplanner.ui.view.overlays.SearchCriteriaOverlay
import com.fensanix.features.journeyplanner.ui.viewmodel.ViewState
import com.fensanix.framework.util.DateConstants
import com.fensanix.framework.util.asDateDisplay
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentJourneyPlannerBinding
import com.fensanix.moose.ui.dialog.DateTimeDirectionSelectDialog
import javax.inject.Inject
import org.joda.time.LocalDate

/**
 * Shows the search criteria of a state: the names of both ends, when to depart or arrive, the map
 * markers, and the find button, which is enabled once both ends are set.
 */
class SearchStatePresenter @Inject constructor(
    @Config private val features: Map<ConfigFeatureKey, @JvmSuppressWildcards Boolean>
) : (FragmentJourneyPlannerBinding, ViewState, SearchCriteriaOverlay) -> Unit {

    override fun invoke(binding: FragmentJourneyPlannerBinding, state: ViewState, overlay: SearchCriteriaOverlay) {
        val criteria = state.searchCriteria

        // Only rewritten when changed, so an unchanged name keeps its cursor and selection.
        val from = criteria.origin?.label.orEmpty()
        if (binding.fromEditText.text.toString() != from) binding.fromEditText.setText(from)
        val to = criteria.destination?.label.orEmpty()
        if (binding.toEditText.text.toString() != to) binding.toEditText.setText(to)

        // "Departing now", "Departing 14:30", "Arriving 16 Dec 14:30".
        val settings = criteria.settings
        val direction = when (settings.direction) {
            DateTimeDirectionSelectDialog.DirectionChoice.DepartAt -> str(R.string.jp_departing)
            DateTimeDirectionSelectDialog.DirectionChoice.ArriveBy -> str(R.string.jp_arriving)
        }
        val time = settings.dateTime?.let { dateTime ->
            val clock = DateConstants.TIME_FORMAT.print(dateTime)
            if (dateTime.toLocalDate() == LocalDate.now()) clock else dateTime.asDateDisplay() + " " + clock
        } ?: str(R.string.common_now)
        binding.dateSettingsText.setText("$direction $time")

        // The filters show when either kind of option may be chosen.
        binding.filterOptions.isVisible = features[ConfigFeatureKey.journeyPlannerSearchModes] == true ||
            features[ConfigFeatureKey.journeyPlannerSearchWalking] == true

        // A new state ends any search under way: the button comes back, enabled for a full search.
        binding.progressBar.isVisible = false
        binding.findJourney.isVisible = true
        binding.findJourney.isEnabled = criteria.origin != null && criteria.destination != null

        // The marker buttons offer the dropped pin as either end while there is one.
        if (criteria.result == null) binding.buttonLayout.isVisible = false

        overlay.setCriteria(criteria)
    }
}
