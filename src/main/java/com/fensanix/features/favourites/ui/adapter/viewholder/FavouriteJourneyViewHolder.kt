/*
 * Binds one saved journey row by showing its origin and destination names. Tapping the row records
 * the search with Tracker and opens the journey planner for that journey. The delete button hands
 * the context and the journey to the deleteListener given at construction.
 */
package com.fensanix.features.favourites.ui.adapter.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.fensanix.api.features.network.journeyplanner.SavedJourney
import com.fensanix.core.feature.IJourneyPlannerUiModule
import com.fensanix.features.favourites.api.Tracker
import com.fensanix.framework.framework
import com.fensanix.framework.util.launch
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.moose.databinding.ListFavouriteJourneyBinding

class FavouriteJourneyViewHolder(
    parent: ViewGroup,
    val deleteListener: (Context, Any) -> Unit
) : BindingViewHolder<ListFavouriteJourneyBinding>(ListFavouriteJourneyBinding::inflate, ListFavouriteJourneyBinding::bind, parent) {

    private val fromName = binding.fromName
    private val toName = binding.toName
    private val deleteButton: View = binding.deleteButton

    fun bind(journey: SavedJourney) {
        fromName.text = journey.fromName
        toName.text = journey.toName

        // The tap is tracked before the module lookup, so it is recorded even when no planner
        // module or intent exists and nothing is launched.
        itemView.setOnClickListener {
            Tracker.tracker.tappedJourneySearch(it.context, journey.fromName, journey.toName, true)
            framework()
                .uiModules().filterIsInstance<IJourneyPlannerUiModule>().firstOrNull()
                ?.createJourneyPlannerIntent(it.context, journey)
                ?.launch(it.context)
        }

        // The journey is passed as Any, so the listener must cast it back to SavedJourney.
        deleteButton.setOnClickListener {
            deleteListener.invoke(it.context, journey)
        }
    }
}
