/*
 * Renders a single tappable action row whose text, visibility and click target are all chosen by
 * comparing the adapter's viewType with the hashCode of one of three FavouritesAdapter.ItemWrapper
 * action classes. The features map decides whether that row is shown, and a tap looks up the
 * matching UI module in the framework and starts its root intent. The adapter must use those same
 * class hash codes as view types, or the row stays blank and hidden.
 */
package com.fensanix.features.favourites.ui.adapter.viewholder

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.core.feature.IJourneyPlannerUiModule
import com.fensanix.features.explore.di.ExploreUiModule
import com.fensanix.features.favourites.ui.adapter.FavouritesAdapter
import com.fensanix.features.services.di.ServicesUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListFavouriteActionBinding

class FavouriteActionViewHolder(parent: ViewGroup) :
    BindingViewHolder<ListFavouriteActionBinding>(ListFavouriteActionBinding::inflate, ListFavouriteActionBinding::bind, parent) {

    private val action = binding.action

    /**
     * An unrecognised viewType gives empty text, a GONE row and a click that starts nothing.
     */
    fun bind(features: Map<ConfigFeatureKey, Boolean>, viewType: Int) {
        action.text = when (viewType) {
            FavouritesAdapter.ItemWrapper.TimetableAction::class.java.hashCode() -> str(R.string.no_fav_timetables)
            FavouritesAdapter.ItemWrapper.StopsAction::class.java.hashCode() -> str(R.string.no_fav_stops)
            FavouritesAdapter.ItemWrapper.JourneysAction::class.java.hashCode() -> str(R.string.no_fav_journeys)
            else -> ""
        }

        // Comparing with == true treats a missing feature key the same as false, so an absent flag
        // hides the row.
        action.visibility = if (
            when (viewType) {
                FavouritesAdapter.ItemWrapper.TimetableAction::class.java.hashCode() ->
                    features[ConfigFeatureKey.serviceTimetable] == true

                FavouritesAdapter.ItemWrapper.StopsAction::class.java.hashCode() ->
                    features[ConfigFeatureKey.explore] == true

                FavouritesAdapter.ItemWrapper.JourneysAction::class.java.hashCode() ->
                    features[ConfigFeatureKey.journeyPlanner] == true

                else -> false
            }
        ) View.VISIBLE else View.GONE

        // The listener is set again on every bind, so a recycled holder always acts on the current
        // viewType.
        itemView.setOnClickListener { view ->
            val component = framework()
            // Only the first registered module of the matching type is used; if none is
            // registered, the intent is null and the tap does nothing.
            val intent = when (viewType) {
                FavouritesAdapter.ItemWrapper.TimetableAction::class.java.hashCode() ->
                    component
                        .uiModules().filterIsInstance<ServicesUiModule>().firstOrNull()
                        ?.createRootIntent(view.context)
                FavouritesAdapter.ItemWrapper.StopsAction::class.java.hashCode() ->
                    component
                        .uiModules().filterIsInstance<ExploreUiModule>().firstOrNull()
                        ?.createRootIntent(view.context)
                FavouritesAdapter.ItemWrapper.JourneysAction::class.java.hashCode() ->
                    component
                        .uiModules().filterIsInstance<IJourneyPlannerUiModule>().firstOrNull()
                        ?.createRootIntent(view.context)
                else -> null
            }

            intent?.let {
                // Only the stops action adds CLEAR_TOP, so an explore screen already in the task
                // is brought forward and the activities above it are closed, rather than a new
                // copy being stacked.
                if (viewType == FavouritesAdapter.ItemWrapper.StopsAction::class.java.hashCode()) {
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                view.context.startActivity(it)
            }
        }
    }
}
