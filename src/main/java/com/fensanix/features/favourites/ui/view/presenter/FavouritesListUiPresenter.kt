/*
 * Sets up the favourites screen from a binding. The RecyclerView gets the adapter, a vertical
 * linear layout and two decorations: dividers under content rows and a bottom shadow under action
 * rows. The adapter gets a callback that shows a snackbar when the notification prompt is
 * dismissed. The stops, timetables and journeys views are shown only when their feature flags are
 * true.
 */
package com.fensanix.features.favourites.ui.view.presenter

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.api.ConfigFeatureKey.explore
import com.fensanix.config.api.ConfigFeatureKey.journeyPlanner
import com.fensanix.config.api.ConfigFeatureKey.serviceTimetable
import com.fensanix.config.di.Config
import com.fensanix.features.favourites.ui.adapter.FavouritesAdapter
import com.fensanix.features.favourites.ui.adapter.viewholder.FavouriteActionViewHolder
import com.fensanix.features.favourites.ui.adapter.viewholder.FavouriteJourneyViewHolder
import com.fensanix.features.favourites.ui.adapter.viewholder.FavouriteStopViewHolder
import com.fensanix.features.favourites.ui.adapter.viewholder.FavouriteTimetableViewHolder
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.context
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.view.divider.BottomShadowDivider
import com.fensanix.framework.view.divider.SomeDividerItemDecoration
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentFavouritesBinding
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

@FeatureScope
class FavouritesListUiPresenter @Inject constructor(
    @Config val features: Map<ConfigFeatureKey, Boolean>,
) : (FragmentFavouritesBinding, View, FavouritesAdapter) -> Unit {
    override fun invoke(
        binding: FragmentFavouritesBinding,
        snackbar: View,
        adapter: FavouritesAdapter
    ) {
        val context = binding.context
        // The adapter calls this lambda when the prompt is dismissed. LENGTH_INDEFINITE keeps the
        // snackbar on the given view until it is dismissed or replaced.
        adapter.dismissNotificationPrompt = {
            SnackbarUtils.queueSnackbar(
                snackbar,
                str(R.string.notification_prompt_dismissed_toast),
                str(R.string.ok),
                style = SnackbarUtils.Style.Neutral,
                duration = Snackbar.LENGTH_INDEFINITE
            )
        }
        binding.apply {
            recycler.adapter = adapter
            recycler.layoutManager = LinearLayoutManager(context)
            // Clearing first keeps repeated calls from stacking duplicate decorations on the same
            // RecyclerView.
            recycler.removeAllItemDecorations()
            // The lambda picks which rows get a divider: only journey, stop and timetable holders.
            recycler.addItemDecoration(
                SomeDividerItemDecoration(context, dividerLevel = 1) { _, holder, _ ->
                    holder is FavouriteJourneyViewHolder ||
                            holder is FavouriteStopViewHolder ||
                            holder is FavouriteTimetableViewHolder
                }
            )
            // The shadow goes only to rows held by FavouriteActionViewHolder.
            recycler.addItemDecoration(
                BottomShadowDivider(context) { _, holder, _ ->
                    holder is FavouriteActionViewHolder
                }
            )

            // Only an exact true shows a view, so a flag absent from the map hides its view.
            stops.visibility = if (features[explore] == true) VISIBLE else GONE
            timetables.visibility = if (features[serviceTimetable] == true) VISIBLE else GONE
            journeys.visibility = if (features[journeyPlanner] == true) VISIBLE else GONE
        }
    }
}
