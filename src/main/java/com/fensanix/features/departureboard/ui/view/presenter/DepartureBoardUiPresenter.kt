/*
 * Sets up the departure board screen's views and listeners once, before any state is rendered. It
 * binds the notification prompt's dismiss action and points the error view's retry at the view
 * model. It attaches the adapter, layout manager and dividers to the visits list and wires
 * pull-to-refresh. The stop header starts hidden and is shown only when the state presenter
 * receives a stop.
 */
package com.fensanix.features.departureboard.ui.view.presenter

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.features.departureboard.ui.adapter.DepartureBoardAdapter
import com.fensanix.features.departureboard.ui.viewmodel.DepartureViewModel
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.fadeOut
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.view.divider.BottomShadowDivider
import com.fensanix.framework.view.divider.SomeDividerItemDecoration
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentStopDepartureBoardBinding
import com.fensanix.notifications.api.provider.NotificationListPromptProvider
import com.google.android.material.snackbar.Snackbar

class DepartureBoardUiPresenter : (FragmentStopDepartureBoardBinding, DepartureBoardAdapter, DepartureViewModel, View, NotificationListPromptProvider) -> Unit
{
    override fun invoke(
        binding: FragmentStopDepartureBoardBinding,
        adapter: DepartureBoardAdapter,
        viewModel: DepartureViewModel,
        snackbar: View,
        notificationListPromptProvider: NotificationListPromptProvider
    ) {
        val context = binding.root.context

        // The prompt starts hidden; the state presenter decides later whether it appears.
        binding.notificationPrompt.setVisible(false)
        // If the provider returns no holder, no dismiss callback is bound.
        notificationListPromptProvider.attachPromptViewHolder(binding.notificationPrompt)?.apply {
            // On dismiss, an indefinite neutral snackbar is queued, the provider is told, and the
            // prompt fades out.
            bind({
                SnackbarUtils.queueSnackbar(
                    snackbar,
                    R.string.notification_prompt_dismissed_toast.str(),
                    R.string.ok.str(),
                    style = SnackbarUtils.Style.Neutral,
                    duration = Snackbar.LENGTH_INDEFINITE
                )
                notificationListPromptProvider.dismiss()
                binding.notificationPrompt.root.fadeOut()
            })
        }

        binding.errorView.setAction {
            // With no stop loaded, the initial load failed, so retry runs a full initialise;
            // otherwise it only refreshes.
            if (viewModel.viewState.stop == null) {
                viewModel.initialise()
            } else {
                viewModel.refresh()
            }
        }

        binding.stopInformation.root.isVisible = false

        binding.visits.adapter = adapter
        binding.visits.layoutManager = LinearLayoutManager(context)

        // Existing decorations are removed first, so calling this again does not stack duplicate
        // dividers.
        binding.visits.removeAllItemDecorations()
        // A divider is drawn under every item except the last; with 5 items, positions 0 to 3 get
        // one.
        binding.visits.addItemDecoration(
            SomeDividerItemDecoration(context) { position, _, adapter ->
                position < adapter.itemCount - 1
            }
        )
        binding.visits.addItemDecoration(
            BottomShadowDivider(context)
        )

        binding.swipeToRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
    }
}
