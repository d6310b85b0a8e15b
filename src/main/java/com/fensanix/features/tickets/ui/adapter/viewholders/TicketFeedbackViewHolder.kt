/*
 * Binds the feedback row of the tickets list: a tap on its button is reported to the tracker, then
 * opens the feedback form.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.ViewGroup
import com.fensanix.features.tickets.api.Tracker
import com.fensanix.framework.util.feedback.FeedbackUtils
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.puffin.databinding.ListTopupsFeedbackBinding
import com.google.android.material.button.MaterialButton

class TicketFeedbackViewHolder(parent: ViewGroup) : BindingViewHolder<ListTopupsFeedbackBinding>(ListTopupsFeedbackBinding::inflate, ListTopupsFeedbackBinding::bind, parent) {

    private val prompt: MaterialButton = binding.feedbackButton

    /**
     * Takes no data; calling it again just replaces the button's click listener.
     */
    fun bind() {
        prompt.setOnClickListener {
            Tracker.tracker.tappedInlineFeedback(it.context)
            FeedbackUtils.openFeedbackForm(it.context, "", "")
        }
    }

}
