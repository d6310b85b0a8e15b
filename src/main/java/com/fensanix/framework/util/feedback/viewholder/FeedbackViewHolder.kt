/*
 * Shows an inline feedback prompt in a list row in two steps. The first step offers negative,
 * neutral, positive and not-now buttons. The second step has a single action button: negative and
 * neutral lead to the feedback form, and positive leads to the app store. Each tap is logged
 * through Tracker.tracker, final choices are saved in FeedbackPromptPreferences, and
 * actionComplete lets the owner react.
 */
package com.fensanix.framework.util.feedback.viewholder

import android.view.View
import android.view.ViewGroup
import com.fensanix.framework.R
import com.fensanix.framework.databinding.ListFeedbackBinding
import com.fensanix.framework.util.activityName
import com.fensanix.framework.util.feedback.FeedbackUtils
import com.fensanix.framework.util.feedback.api.Tracker
import com.fensanix.framework.util.feedback.preference.FeedbackPromptPreferences
import com.fensanix.framework.util.openGooglePlay
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str

class FeedbackViewHolder(
    parent: ViewGroup,
    var actionComplete: () -> Unit = {}
) : BindingViewHolder<ListFeedbackBinding>(
    ListFeedbackBinding::inflate,
    ListFeedbackBinding::bind,
    parent
) {

    private val prompt = binding.feedbackPrompt

    private val buttonLayout1 = binding.feedbackButtonLayout1
    private val negativeButton = binding.feedbackNegativeButton
    private val neutralButton = binding.feedbackNeutralButton
    private val positiveButton = binding.feedbackPositiveButton

    private val buttonLayout2 = binding.feedbackButtonLayout2
    private val notNowButton = binding.feedbackNotNowButton
    private val actionButton = binding.feedbackActionButton

    private val preferences by lazy { FeedbackPromptPreferences(parent.context) }

    fun bind(actionComplete: () -> Unit = {}) {
        this.actionComplete = actionComplete
        populate()
    }

    // Resets the row to the first step, so a recycled holder left on the second step starts over.
    // Each call logs one prompt impression.
    fun populate() {
        Tracker.tracker.showedFeedbackPrompt(itemView.context)
        prompt.text = str(R.string.dialog_value, str(R.string.app_name))

        buttonLayout1.visibility = View.VISIBLE
        buttonLayout2.visibility = View.GONE

        negativeButton.setOnClickListener {
            Tracker.tracker.tappedFeedbackNegative(it.context)
            feedbackClick()
        }

        neutralButton.setOnClickListener {
            Tracker.tracker.tappedFeedbackNeutral(it.context)
            feedbackClick()
        }

        positiveButton.setOnClickListener {
            Tracker.tracker.tappedFeedbackPositive(it.context)
            ratingClick()
        }

        notNowButton.setOnClickListener {
            Tracker.tracker.tappedFeedbackNotNow(it.context)
            // Saving the current time restarts the 168-hour wait that showPrompt checks.
            actionComplete()
            preferences.recordNotNowDate()
        }
    }

    private fun ratingClick() {
        buttonLayout1.visibility = View.GONE
        buttonLayout2.visibility = View.VISIBLE

        prompt.text = str(R.string.feedback_prompt_rate)
        actionButton.text = str(R.string.feedback_action_rate_button)
        // Both paths reuse this button, so whichever path was taken last owns its listener.
        actionButton.setOnClickListener {
            Tracker.tracker.tappedOpenAppStore(it.context)
            preferences.setCompletedFeedbackPrompt(true)
            actionComplete()
            it.context.openGooglePlay()
        }
    }

    private fun feedbackClick() {
        buttonLayout1.visibility = View.GONE
        buttonLayout2.visibility = View.VISIBLE

        prompt.text = str(R.string.help_us_improve)
        actionButton.text = str(R.string.yes_feedback)
        actionButton.setOnClickListener {
            Tracker.tracker.tappedInlineFeedback(it.context)
            preferences.setCompletedFeedbackPrompt(false)
            actionComplete()
            // The activity name is sent as the referral parameter, with empty additional text.
            FeedbackUtils.openFeedbackForm(itemView.context, it.context.activityName(), "")
        }
    }
}
