/*
 * Renders a ViewState onto the favourites screen. While loading, only the progress bar is shown.
 * Otherwise the adapter is refilled, the empty view or the list is shown, and the notification
 * prompt is toggled by a feature flag and a preference. Two fields kept between calls make the
 * prompt-shown event fire once for each empty or non-empty phase.
 */
package com.fensanix.features.favourites.ui.view.presenter

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.view.isVisible
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.api.ConfigFeatureKey.personalisedTravelAlerts
import com.fensanix.config.di.Config
import com.fensanix.features.favourites.api.Tracker
import com.fensanix.features.favourites.ui.adapter.FavouritesAdapter
import com.fensanix.features.favourites.ui.viewmodel.ViewState
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.context
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentFavouritesBinding
import com.fensanix.notifications.api.provider.NotificationListPromptProvider
import javax.inject.Inject

@FeatureScope
class FavouritesListStatePresenter @Inject constructor(
    @Config val features: Map<ConfigFeatureKey, Boolean>,
) : (
    FragmentFavouritesBinding,
    FavouritesAdapter,
    ViewState,
    NotificationListPromptProvider
) -> Unit {
    /**
     * True when the last non-loading render had items. Each call compares it with the adapter to
     * spot a switch between empty and non-empty.
     */
    private var hasFavourites = false
    /**
     * Set once the prompt-shown event is sent and cleared only on that switch, so repeated renders
     * in the same phase send the event once.
     */
    private var trackingSent = false

    override fun invoke(
        binding: FragmentFavouritesBinding,
        adapter: FavouritesAdapter,
        state: ViewState,
        notificationListPromptProvider: NotificationListPromptProvider
    ) {
        // Hidden first, because the early return below skips the lines that could show it again.
        binding.notificationPromptContainer.visibility = GONE
        if (state.isLoading) {
            binding.progressBar.visibility = VISIBLE
            // Returning here leaves the adapter, the empty view and the list as the last render
            // left them.
            return
        }
        binding.emptyBody.text =
            if (state.isLoggedIn) str(R.string.fav_quick_access_body) else str(R.string.fav_quick_access_logged_out)

        adapter.setItems(state.journeys, state.stops, state.timetables)
        // Every row is rebound, since any of the three lists may have changed.
        adapter.notifyDataSetChanged()

        binding.progressBar.visibility = GONE
        binding.empty.isVisible = adapter.isEmpty()
        binding.recycler.isVisible = adapter.isEmpty().not()
        // Re-arm the prompt tracking whenever the list switches between empty and non-empty
        if (adapter.isEmpty().not() != hasFavourites) {
            hasFavourites = adapter.isEmpty().not()
            trackingSent = false
        }
        // A missing flag counts as off. The prompt does not depend on whether the list is empty.
        binding.notificationPromptContainer.isVisible =
            (features[personalisedTravelAlerts] == true)
                .and(notificationListPromptProvider.isPreferenceEnabled().not())
        // Example: the first render has items, so the phase is re-armed and the event is sent.
        // Later renders with items send nothing. A render that empties the list re-arms it, so the
        // event is sent again if the prompt is still visible.
        if (binding.notificationPromptContainer.isVisible && !trackingSent) {
            trackingSent = true
            Tracker.tracker.notificationPromptShown(binding.context)
        }
    }
}
