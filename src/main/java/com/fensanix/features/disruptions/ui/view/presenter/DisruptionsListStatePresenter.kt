/*
 * Renders a disruptions list ViewState into the list screen. While loading, it shows only the
 * progress view and stops there. Otherwise it fills the adapter and shows the list and feedback
 * area, then decides how to present an error based on whether any disruptions are available.
 */
package com.fensanix.features.disruptions.ui.view.presenter

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.fensanix.features.disruptions.ui.adapter.DisruptionsAdapter
import com.fensanix.features.disruptions.ui.viewmodel.ViewState
import com.fensanix.framework.util.showSnackbar
import com.fensanix.moose.databinding.ActivityDisruptionsBinding

class DisruptionsListStatePresenter : (ActivityDisruptionsBinding, View, DisruptionsAdapter, ViewState) -> Unit {
    override fun invoke(binding: ActivityDisruptionsBinding, snackbar: View, adapter: DisruptionsAdapter, state: ViewState) {
        with(binding) {
            errorView.clearError()
            // The early return leaves the refresh indicator and adapter contents as they were
            // before loading began.
            if (state.isLoading) {
                progress.isVisible = true
                recyclerContainer.isVisible = false
                disruptionsFeedbackContainer.isVisible = false
                return
            }

            refreshLayout.isRefreshing = state.isRefreshing

            progress.isGone = true
            // The selected date is passed along with the alerts, so the adapter can take it into
            // account when it builds its rows.
            adapter.setAlerts(state.disruptions, state.selectedDate)
            disruptionsFeedbackContainer.isVisible = true
            recyclerContainer.isVisible = true
            state.error?.let { error ->
                if (state.disruptions.isEmpty()) {
                    disruptionsFeedbackContainer.isGone = true
                    recyclerContainer.isGone = true
                    errorView.setError(error)
                } else {
                    error.showSnackbar(snackbar)
                }
            }
        }
    }
}
