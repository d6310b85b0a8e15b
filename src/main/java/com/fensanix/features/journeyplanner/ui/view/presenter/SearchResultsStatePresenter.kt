package com.fensanix.features.journeyplanner.ui.view.presenter

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.fensanix.core.data.repository.FavouritesRepository
import com.fensanix.features.journeyplanner.ui.adapter.SearchResultsAdapter
import com.fensanix.features.journeyplanner.ui.viewmodel.ViewState
import com.fensanix.framework.util.DateConstants
import com.fensanix.framework.util.asDateDisplay
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentJoruneyPlanResultsBinding
import com.fensanix.moose.ui.dialog.DateTimeDirectionSelectDialog
import org.joda.time.DateTime

/**
 * Shows the plans of a search: its two ends and time as the title, the plans between the
 * "earlier" and "later" rows, a message when there are none, and whether the journey is saved.
 */
internal class SearchResultsStatePresenter :
    (FragmentJoruneyPlanResultsBinding, ViewState, SearchResultsAdapter, FavouritesRepository) -> Unit {

    override fun invoke(
        binding: FragmentJoruneyPlanResultsBinding,
        state: ViewState,
        adapter: SearchResultsAdapter,
        favouritesRepository: FavouritesRepository
    ) {
        val criteria = state.searchCriteria
        binding.planOriginTitle.text = str(
            R.string.jp_results_title,
            criteria.origin?.label.orEmpty(),
            criteria.destination?.label.orEmpty()
        )

        // The time asked about; without one the search was for now.
        val searchDate = criteria.settings.dateTime ?: DateTime.now()
        val direction = when (criteria.settings.direction) {
            DateTimeDirectionSelectDialog.DirectionChoice.DepartAt -> str(R.string.jp_departing)
            DateTimeDirectionSelectDialog.DirectionChoice.ArriveBy -> str(R.string.jp_arriving)
        }
        val time = criteria.settings.dateTime
            ?.let { it.asDateDisplay() + " " + DateConstants.TIME_FORMAT.print(it) }
            ?: str(R.string.common_now)
        binding.planDetails.text = "$direction $time"

        adapter.setItems(state.response, searchDate, state.previous, state.next)

        val empty = state.response.isEmpty()
        binding.noResults.isVisible = empty
        binding.plans.isVisible = !empty
        if (empty) {
            binding.noResultsTitle.text = str(R.string.journey_planner_error_no_journeys)
            binding.noResultsBody.text = str(R.string.jp_no_results_body)
        }

        // The save icon shows only for a journey that can be saved, filled when it is saved.
        val journey = state.journeyLink
        binding.saveJourneyIcon.isVisible = journey != null
        if (journey != null) {
            val saved = favouritesRepository.isFavourite(journey.href)
            binding.saveJourneyIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.saveJourneyIcon.context,
                    if (saved) R.drawable.ic_favourite_on else R.drawable.ic_favourite_off
                )
            )
            binding.saveJourneyIcon.contentDescription =
                str(if (saved) R.string.access_remove_fav_journey else R.string.access_add_fav_journey)
        }
    }
}
