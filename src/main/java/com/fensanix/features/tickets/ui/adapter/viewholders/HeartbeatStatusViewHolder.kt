/*
 * Shows the heartbeat connection status row in the tickets list. bind maps each HeartbeatState to
 * status text, colours and visibility, sends a warning event to the tracker once, and makes the
 * whole row open the heartbeat screen. The once-only flag is kept in the root view's tag, so it
 * lasts across rebinds of the same view.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.View
import android.view.ViewGroup
import com.fensanix.api.repository.HeartbeatRepository.HeartbeatState
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.features.tickets.api.Tracker
import com.fensanix.features.tickets.ui.view.helper.HeartbeatViewHelper
import com.fensanix.framework.framework
import com.fensanix.framework.util.context
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.setImageResource
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.helper.AccessibilityAction
import com.fensanix.locales.helper.AccessibilityHelper
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListHeartbeatStatusBinding
import org.joda.time.DateTime
import org.joda.time.Minutes

class HeartbeatStatusViewHolder(parent: ViewGroup) : BindingViewHolder<ListHeartbeatStatusBinding>(ListHeartbeatStatusBinding::inflate, ListHeartbeatStatusBinding::bind, parent) {

    fun bind(state: HeartbeatState) {
        // Visibility is reset first because a recycled row may have been hidden by an earlier
        // Hidden state.
        binding.root.visibility = View.VISIBLE
        // The root's tag records whether the warning has already been tracked
        var showedWarning = (binding.root.tag as? Boolean) ?: false
        var isWarning = false
        when (state) {
            is HeartbeatState.Beat -> {
                binding.statusText.text = HeartbeatViewHelper.heartbeatLastConnectedText(state.lastRefreshed)
            }
            is HeartbeatState.Warning -> {
                // Only the first Warning bound to this view is tracked. The tag is never set back
                // to false, so later binds of any state leave it true.
                if (!showedWarning) {
                    showedWarning = true
                    binding.root.tag = showedWarning
                    // This counts whole minutes since the last refresh, truncated. For example, a
                    // refresh 7 minutes 50 seconds ago gives 7.
                    val mins = Minutes.minutesBetween(state.lastRefreshed, DateTime.now()).minutes
                    Tracker.tracker.showedHeartbeatWarning(binding.context, mins)
                }
                binding.statusText.text = HeartbeatViewHelper.heartbeatLastConnectedText(state.lastRefreshed)
                isWarning = true
            }
            is HeartbeatState.Disabled -> {
                binding.statusText.text = str(R.string.heartbeat_connection)
                isWarning = true
            }
            is HeartbeatState.Hidden -> {
                // Hidden still falls through to the colour, accessibility and click setup below,
                // which is applied to the gone view.
                binding.root.visibility = View.GONE
            }
        }
        // Warning and Disabled get the error colour for text and icon. Beat and Hidden keep the
        // base text colour and the accent icon colour.
        val warningTextColor = if (isWarning || state is HeartbeatState.Disabled) R.attr.error_primary else R.attr.text_base1_primary
        val warningIconColor = if (isWarning || state is HeartbeatState.Disabled) R.attr.error_primary else R.attr.alt_accent_primary
        binding.iconHelp.setImageResource(R.drawable.ic_ticket_heartbeat_help, resolveColor(warningIconColor, binding.context))
        binding.statusText.setTextColor(resolveColor(warningTextColor, binding.context))
        // This is read after the when block so the spoken label matches the text just set. For
        // Hidden it reuses whatever text the view last held.
        binding.root.contentDescription = AccessibilityHelper.buildString(binding.statusText.text, "What does this mean?")
        AccessibilityHelper.applyClickType(binding.root, AccessibilityAction.ViewMoreInfo, true)
        // If no ITicketsUiModule is registered, the safe calls end in null and the tap does
        // nothing.
        binding.root.setOnClickListener {
            framework()
                    .uiModules()
                    .filterIsInstance<ITicketsUiModule>().firstOrNull()
                    ?.createHeartbeatIntent(it.context)
                    ?.launch(it.context)
        }
    }

}
