/*
 * Renders a notification settings screen from a view state by rebuilding its preference list on
 * each call. Loading shows only the progress view, and a logged-out state shows only the
 * logged-out container. Otherwise it adds an optional permission prompt and then one group per map
 * entry: an optional header followed by switch rows. Each row sends user changes to the view
 * model, and rows that need a missing permission ask for it instead.
 */
package com.fensanix.notifications.ui.view.presenter

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.fensanix.framework.util.context
import com.fensanix.framework.util.plusAssign
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.notifications.api.Tracker
import com.fensanix.notifications.api.provider.NotificationPreferenceProvider
import com.fensanix.notifications.databinding.ActivityNotificationPreferencesBinding
import com.fensanix.notifications.databinding.StubPreferenceGroupBinding
import com.fensanix.notifications.databinding.StubPreferenceItemBinding
import com.fensanix.notifications.databinding.StubPreferencePermissionBinding
import com.fensanix.notifications.ui.viewmodel.NotificationSettingsViewModel
import com.fensanix.notifications.ui.viewmodel.ViewState
import javax.inject.Inject

/**
 * Presenter for the view preference state.
 */
internal class NotificationStatePresenter @Inject constructor() : (ActivityNotificationPreferencesBinding, NotificationSettingsViewModel, ViewState) -> Unit {

    /**
     * The progress view, preference scroll and logged-out container never end up visible together,
     * because each branch hides the others before showing its own view.
     */
    override fun invoke(binding: ActivityNotificationPreferencesBinding, viewModel: NotificationSettingsViewModel, state: ViewState) {
        if (state.isLoading) {
            binding.progress.isVisible = true
            binding.preferenceScroll.isVisible = false
            binding.loggedOutContainer.isVisible = false
            return
        } else {
            binding.progress.isVisible = false
        }

        // Both views stay hidden until the list is fully rebuilt, and the scroll is shown again
        // only at the end.
        binding.preferenceScroll.isVisible = false
        binding.loggedOutContainer.isVisible = false

        if (!state.isLoggedIn) {
            binding.loggedOutContainer.isVisible = true
            return
        }

        // The container is cleared so that repeated states replace rows rather than append
        // duplicates.
        binding.preferenceContainer.removeAllViews()

        // A null preference map renders no groups, leaving only the permission prompt if one
        // applies.
        val preferenceMap: Map<String, List<NotificationPreferenceProvider.Preference>> = state.preferences ?: mapOf()

        if (!state.hasPermission) {
            val permissionItem = StubPreferencePermissionBinding.inflate(
                LayoutInflater.from(binding.preferenceContainer.context), binding.preferenceContainer, false
            )
            // No preference waits on this request, so its result only updates the state.
            permissionItem.actionButton.setOnClickListener { viewModel.requestPermission() }
            binding.preferenceContainer += permissionItem
        }

        // Map keys are ignored, so groups appear in the map's iteration order.
        preferenceMap.forEach { (_, value) ->
            val items = value.toMutableList()
            // Entries that are neither items nor titles are skipped.
            val prefItems: List<NotificationPreferenceProvider.Preference.PreferenceItem> = items
                .filterIsInstance<NotificationPreferenceProvider.Preference.PreferenceItem>()
            val bindingItems = prefItems.map { item ->
                val row = StubPreferenceItemBinding.inflate(
                    LayoutInflater.from(binding.preferenceContainer.context), binding.preferenceContainer, false
                )
                row.root.background = if (item.isHighlighted) {
                    com.fensanix.notifications.R.attr.success_tertiary
                        .resolveColor(row.context)
                        .let { ColorDrawable(it) }
                } else null
                row.root.tag = item.id
                row.prefSwitch.text = item.title
                row.prefDescription.setTextWithVisibility(item.description)
                // The change listener is attached only after the initial checked value is set, so
                // setting that value reports no change.
                row.prefSwitch.setOnCheckedChangeListener(null)
                row.prefSwitch.isChecked = item.checked

                // Without permission, such rows show as off, but the item's own checked value is
                // left as it was.
                if (!state.hasPermission && item.requiresPermission) {
                    row.prefSwitch.isChecked = false
                }

                // Tapping a blocked row requests permission for that item and does not toggle the
                // switch.
                row.root.setOnClickListener {
                    if (item.requiresPermission && !state.hasPermission) {
                        viewModel.requestPermission(item)
                    } else {
                        item.checked = row.prefSwitch.isChecked
                        // Toggling fires the change listener set below, which reports the new
                        // value.
                        row.prefSwitch.toggle()
                    }
                }

                row.prefSwitch.setOnCheckedChangeListener { _, isChecked ->
                    if (item.id == "travel_updates") {
                        Tracker.tracker.userOptedIn(isChecked)

                        if (isChecked) {
                            Tracker.tracker.optedIn(binding.context)
                        }
                    }

                    viewModel.onPreferenceChange(item, isChecked)
                }

                row
            }

            // Only the first title in a group is used, and any further titles are ignored.
            val title: NotificationPreferenceProvider.Preference? = items
                .firstOrNull { it is NotificationPreferenceProvider.Preference.PreferenceTitle }
            val titleBinding = title?.let {
                val item = StubPreferenceGroupBinding.inflate(
                    LayoutInflater.from(binding.preferenceContainer.context), binding.preferenceContainer, false
                )
                item.settingsHeader.setTextWithVisibility((it as NotificationPreferenceProvider.Preference.PreferenceTitle).title)
                item
            }

            // A group with no items adds nothing, not even its header.
            if (bindingItems.isNotEmpty()) {
                titleBinding?.run {
                    binding.preferenceContainer += this
                }

                bindingItems.forEach { i ->
                    titleBinding?.run {
                        // When a header exists, rows go inside its own container; otherwise they
                        // go straight into the preference list.
                        container += i
                    } ?: run {
                        binding.preferenceContainer += i
                    } }
            }
        }


        binding.preferenceScroll.isVisible = true
    }
}
