/*
 * Applies one TimetableViewState to the timetable screen's views each time it is invoked. Every
 * visibility and text is recomputed from the state, so repeated calls give the same result. Only
 * the table's cells depend on freshLoad.
 */
package com.fensanix.features.timetables.ui.view.presenter

import android.view.View
import com.fensanix.api.features.network.stops.StopRestriction
import com.fensanix.features.timetables.api.Cell
import com.fensanix.features.timetables.ui.adapter.TableAdapter
import com.fensanix.features.timetables.ui.viewmodel.TimetableViewState
import com.fensanix.framework.util.parentView
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentTimetableBinding
import com.fensanix.notifications.api.provider.NotificationListPromptProvider
import org.joda.time.LocalDate

/**
 * Shows a timetable state: the loading bar, the settings bar (direction and day), the table (its
 * cells are replaced only on a [freshLoad]), the empty text when the timetable has no stops or no
 * journeys, the pick-up / set-down key when some cell has a restriction, the stops prompt
 * ([showTooltips]) and the travel-alerts prompt.
 */
class TimetableTableStatePresenter :
    (FragmentTimetableBinding, TimetableViewState, TableAdapter, NotificationListPromptProvider, Boolean, Boolean) -> Unit {

    override fun invoke(
        binding: FragmentTimetableBinding,
        state: TimetableViewState,
        tableAdapter: TableAdapter,
        notificationListPromptProvider: NotificationListPromptProvider,
        freshLoad: Boolean,
        showTooltips: Boolean
    ) {
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE

        val timetable = state.timetable
        binding.settingsContainer.parentView.visibility = if (timetable == null) View.GONE else View.VISIBLE
        // The direction label is the formatted destination, else the direction's type, else empty
        // when no direction is set.
        binding.settingsDirection.text = state.direction?.let { direction ->
            direction.destination?.let { str(R.string.timetable_destination, it) } ?: direction.type
        }.orEmpty()
        // The date is compared with today's date on each call, so a screen left open past midnight
        // updates on the next state.
        binding.settingsDate.text = if (state.selectedDate == LocalDate.now()) {
            str(R.string.timetable_today)
        } else {
            state.selectedDate.toString(DATE_FORMAT)
        }

        // A null dataset leaves the previous cells in place.
        if (freshLoad) {
            state.dataset?.let { tableAdapter.tableSource = it }
        }

        // Empty needs a loaded timetable, so while there is none, neither the empty text nor the
        // table shows. A timetable whose dataset has no rows also counts as empty.
        val empty = timetable != null && (timetable.isEmpty() || state.dataset?.data.isNullOrEmpty())
        binding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the table's space in the layout.
        binding.timetable.visibility = if (timetable == null || empty) View.INVISIBLE else View.VISIBLE

        // The table counts as restricted when any time cell has a restriction other than
        // pickUpAndSetDown; a null restriction does not count.
        val restricted = state.dataset?.data.orEmpty().any { row ->
            row.any { (it as? Cell.TimeCell)?.restriction.let { restriction -> restriction != null && restriction != StopRestriction.pickUpAndSetDown } }
        }
        binding.restrictionInfoFab.root.visibility = if (restricted && !empty) View.VISIBLE else View.GONE

        binding.promptContainer.visibility = if (showTooltips && timetable != null && !empty) View.VISIBLE else View.GONE

        binding.notificationPrompt.root.visibility =
            if (timetable != null && notificationListPromptProvider.shouldShowPrompt()) View.VISIBLE else View.GONE
    }

    companion object {
        private const val DATE_FORMAT = "EEE d MMM"
    }
}
