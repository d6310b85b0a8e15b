/*
 * Shows a user's favourite stops, saved journeys and timetable lines in one RecyclerView,
 * optionally preceded by a notification prompt row. setItems flattens the three lists into a
 * single list of ItemWrapper rows, and config flags decide which sections appear. Each enabled
 * section is laid out as a header, then its entries, then an action row. onCreateViewHolder checks
 * each row's view type against the hashCode of an ItemWrapper class, and onBindViewHolder picks
 * how to bind by the holder's type. Set onDeleteListener before the list is shown, because holders
 * receive it when they are created.
 */
package com.fensanix.features.favourites.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.network.journeyplanner.SavedJourney
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.features.favourites.ui.adapter.viewholder.FavouriteActionViewHolder
import com.fensanix.features.favourites.ui.adapter.viewholder.FavouriteJourneyViewHolder
import com.fensanix.features.favourites.ui.adapter.viewholder.FavouriteStopViewHolder
import com.fensanix.features.favourites.ui.adapter.viewholder.FavouriteTimetableViewHolder
import com.fensanix.features.favourites.ui.adapter.viewholder.FavouriteTitleViewHolder
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.codeOf
import com.fensanix.framework.view.holder.emptyViewHolder
import com.fensanix.notifications.api.provider.NotificationListPromptProvider
import com.fensanix.ui.viewholder.NotificationListPromptViewHolder
import javax.inject.Inject

@FeatureScope
class FavouritesAdapter @Inject constructor(
    @Config val features: Map<ConfigFeatureKey, Boolean>,
    private val notificationListPromptProvider: NotificationListPromptProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These are the rows actually displayed. setItems replaces them wholesale and sends no change
     * notification itself; they only shrink when the prompt is dismissed.
     */
    private var items = listOf<ItemWrapper>()
    var dismissNotificationPrompt: () -> Unit = {}
    private var stopItems: List<Stop> = mutableListOf()
    /**
     * Sorts a fresh copy by commonName on every read. sortedBy is stable, so stops sharing a name
     * keep their input order: Market St, Abbey Rd (1), Abbey Rd (2) becomes Abbey Rd (1), Abbey Rd
     * (2), Market St.
     */
    private val sortedStopItems: List<Stop>
        get() = stopItems.toMutableList().sortedBy { it.commonName }
    private var journeyItems: List<SavedJourney> = mutableListOf()
    private var timetableItems: List<Line> = mutableListOf()
    var onDeleteListener: (Context, Any) -> Unit = { _, _ -> }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = codeOf(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The provider may return no holder, and an empty holder then fills the slot.
            // onBindViewHolder's else branch accepts that holder because the row is still a
            // NotificationPromptHeader.
            ItemWrapper.NotificationPromptHeader::class.java.hashCode() -> {
                val viewHolder = notificationListPromptProvider.providePromptViewHolder(parent)
                viewHolder ?: emptyViewHolder(parent)
            }

            // All three headers share one holder type, which tells them apart by the view type
            // passed to bind.
            ItemWrapper.StopsHeader::class.java.hashCode(),
            ItemWrapper.JourneysHeader::class.java.hashCode(),
            ItemWrapper.TimetableHeader::class.java.hashCode() -> FavouriteTitleViewHolder(parent)

            ItemWrapper.StopsAction::class.java.hashCode(),
            ItemWrapper.JourneysAction::class.java.hashCode(),
            ItemWrapper.TimetableAction::class.java.hashCode() -> FavouriteActionViewHolder(
                parent
            )

            // Flags are compared with == true, so a missing key counts as off. The listener's
            // current value is captured here, so reassigning onDeleteListener later does not reach
            // holders that already exist.
            ItemWrapper.FavouriteStop::class.java.hashCode() -> FavouriteStopViewHolder(
                parent,
                features[ConfigFeatureKey.showAdditionalStopInfo] == true,
                onDeleteListener
            )

            ItemWrapper.FavouriteJourney::class.java.hashCode() -> FavouriteJourneyViewHolder(
                parent,
                onDeleteListener
            )

            ItemWrapper.FavouriteTimetable::class.java.hashCode() -> FavouriteTimetableViewHolder(
                parent,
                features[ConfigFeatureKey.operatorNames] == true,
                onDeleteListener
            )

            else -> throw IllegalArgumentException("Unhandled view type $viewType in ${javaClass.simpleName}")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NotificationListPromptViewHolder -> holder.bind({
                dismissNotificationPrompt.invoke()
                notificationListPromptProvider.dismiss()
                // items is rebuilt as a new list so the removal is in place before
                // notifyItemRemoved reports that the count dropped by one.
                items = items.toMutableList().apply {
                    removeAll { it is ItemWrapper.NotificationPromptHeader }
                }
                notifyItemRemoved(position)
            })

            is FavouriteTitleViewHolder -> holder.bind(getItemViewType(position))

            is FavouriteActionViewHolder -> holder.bind(features, getItemViewType(position))

            is FavouriteStopViewHolder -> holder.bind((items[position] as ItemWrapper.FavouriteStop).stop)

            is FavouriteJourneyViewHolder -> holder.bind((items[position] as ItemWrapper.FavouriteJourney).journey)

            is FavouriteTimetableViewHolder -> holder.bind((items[position] as ItemWrapper.FavouriteTimetable).timetable)

            else -> if (items[position] !is ItemWrapper.NotificationPromptHeader) error("Invalid view holder $holder in $this")
        }
    }

    fun setItems(
        journeys: List<SavedJourney>,
        stops: List<Stop>,
        timetables: List<Line>
    ) {
        // With nothing saved, the list is cleared outright: no prompt and no headers. The cached
        // stop, journey and timetable lists keep their previous values.
        if (journeys.isEmpty() && stops.isEmpty() && timetables.isEmpty()) {
            items = listOf()
            return
        }

        val wrappedItems = mutableListOf<ItemWrapper>()


        // The provider is queried on each call, so whether the prompt reappears after a dismiss
        // depends on its answer here.
        if (notificationListPromptProvider.shouldShowPrompt()) {
            wrappedItems.add(ItemWrapper.NotificationPromptHeader)
        }

        // A section whose flag is on always gets its header and action rows, even when its list is
        // empty. For example, zero stops gives StopsHeader followed directly by StopsAction.
        if (features[ConfigFeatureKey.explore] == true) {
            wrappedItems.add(ItemWrapper.StopsHeader)
            stopItems = stops
            wrappedItems += sortedStopItems.map { ItemWrapper.FavouriteStop(it) }
            wrappedItems.add(ItemWrapper.StopsAction)
        }
        if (features[ConfigFeatureKey.journeyPlanner] == true) {
            wrappedItems.add(ItemWrapper.JourneysHeader)
            journeyItems = journeys
            // Journeys and timetables keep the caller's order; only stops are sorted.
            wrappedItems += journeys.map { ItemWrapper.FavouriteJourney(it) }
            wrappedItems.add(ItemWrapper.JourneysAction)
        }
        if (features[ConfigFeatureKey.serviceTimetable] == true) {
            wrappedItems.add(ItemWrapper.TimetableHeader)
            timetableItems = timetables
            wrappedItems += timetables.map { ItemWrapper.FavouriteTimetable(it) }
            wrappedItems.add(ItemWrapper.TimetableAction)
        }

        items = wrappedItems
    }

    // True when there are no rows other than favourite entries (no headers, actions or prompt).
    fun isEmpty(): Boolean {
        // Through setItems, this returns true only when items ends up empty. That happens after
        // three empty lists, or with all three section flags off and no prompt. Any header, action
        // or prompt row makes it false.
        return items.none {
            it !is ItemWrapper.FavouriteJourney && it !is ItemWrapper.FavouriteStop && it !is ItemWrapper.FavouriteTimetable
        }
    }

    /**
     * Headers and actions are singletons, while entries are data classes wrapping one model each.
     * The java class hashCode of each variant is what onCreateViewHolder matches as the view type.
     */
    sealed class ItemWrapper {
        data object NotificationPromptHeader : ItemWrapper()
        data object StopsHeader : ItemWrapper()
        data object JourneysHeader : ItemWrapper()
        data object TimetableHeader : ItemWrapper()
        data class FavouriteStop(val stop: Stop) : ItemWrapper()
        data object StopsAction : ItemWrapper()
        data class FavouriteJourney(val journey: SavedJourney) : ItemWrapper()
        data object JourneysAction : ItemWrapper()
        data class FavouriteTimetable(val timetable: Line) : ItemWrapper()
        data object TimetableAction : ItemWrapper()
    }
}
