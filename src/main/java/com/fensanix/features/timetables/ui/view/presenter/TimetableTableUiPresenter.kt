/*
 * Puts the timetable screen into its starting state in one call. The table gets its adapter, the
 * fixed texts are set, and every prompt, the key and the empty text start hidden while the loading
 * bar shows.
 */
package com.fensanix.features.timetables.ui.view.presenter

import android.view.View
import com.fensanix.features.timetables.ui.adapter.TableAdapter
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentTimetableBinding
import com.fensanix.notifications.api.provider.NotificationListPromptProvider

/**
 * Sets up the timetable screen once: the table shows [TableAdapter]'s cells, the empty text and
 * the prompts start hidden, and the travel-alerts prompt hides itself once dismissed.
 */
class TimetableTableUiPresenter :
    (FragmentTimetableBinding, TableAdapter, View, NotificationListPromptProvider) -> Unit {

    override fun invoke(
        binding: FragmentTimetableBinding,
        tableAdapter: TableAdapter,
        snackbar: View,
        notificationListPromptProvider: NotificationListPromptProvider
    ) {
        binding.timetable.setAdapter(tableAdapter)
        binding.emptyView.text = str(R.string.timetable_empty)
        binding.emptyView.visibility = View.GONE
        binding.promptContainer.visibility = View.GONE
        binding.prompt.text = str(R.string.timetable_stops_prompt)
        binding.restrictionInfoFab.root.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE

        binding.notificationPrompt.root.visibility = View.GONE
        // When attachPromptViewHolder returns a holder, dismissing calls dismiss on the provider
        // and hides the prompt. When it returns null, nothing is bound.
        notificationListPromptProvider.attachPromptViewHolder(binding.notificationPrompt)?.bind(onDismiss = {
            notificationListPromptProvider.dismiss()
            binding.notificationPrompt.root.visibility = View.GONE
        })
    }
}
