/*
 * Renders the list row shown when no disruptions match the selected date, with an optional
 * notification prompt. Each bind sets the message and the prompt's visibility, records the prompt
 * impression once per holder, and wires the prompt's action to open the notifications UI.
 */
package com.fensanix.features.disruptions.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.fensanix.features.disruptions.api.Tracker
import com.fensanix.framework.framework
import com.fensanix.framework.util.asAbsoluteDisplay
import com.fensanix.framework.util.context
import com.fensanix.framework.util.launch
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListDisruptionEmptyBinding
import com.fensanix.notifications.di.NotificationUiModule
import org.joda.time.DateTime

internal class EmptyViewHolder(parent: ViewGroup) : BindingViewHolder<ListDisruptionEmptyBinding>(
    ListDisruptionEmptyBinding::inflate,
    ListDisruptionEmptyBinding::bind,
    parent
) {
    /**
     * Set on the first bind that shows the prompt and never cleared, so a recycled holder reports
     * the impression at most once.
     */
    private var trackingSent = false

    fun bind(selectedDate: DateTime, shouldShowPrompt: Boolean = false) {
        binding.emptyText.text = str(R.string.disruptions_no_disruptions_filtered, selectedDate.asAbsoluteDisplay())

        binding.notificationPromptContainer.visibility = if (shouldShowPrompt) View.VISIBLE else View.GONE

        if (shouldShowPrompt && !trackingSent) {
            trackingSent = true
            Tracker.tracker.notificationPromptShown(binding.context)
        }

        binding.notificationPromptContainer.setActionClick {
            Tracker.tracker.promptActioned(it.context)
            // Uses the first registered NotificationUiModule; if there is none, or it returns no
            // intent, the click only records the tracking event.
            framework().uiModules().filterIsInstance<NotificationUiModule>().firstOrNull()?.let {
                it.createRootIntent(itemView.context, "travel_updates")?.launch(itemView.context)
            }
        }
    }
}
