/*
 * Shows a mixed list of attractions, events and rewards in a RecyclerView, narrowed by a title
 * search and by attraction categories. Setting items, filter, categories or userLocation reruns
 * invalidateFilter, which rebuilds filteredItems and wraps each kept item in an ItemWrapper
 * subtype. getItemViewType turns each wrapper into a code, which onCreateViewHolder compares
 * against wrapper class hashCodes to pick a holder. onBindViewHolder then passes the unwrapped
 * content, the filter text and the location to that holder.
 */
package com.fensanix.features.common.adapter

import android.location.Location
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fensanix.api.features.content.Attraction
import com.fensanix.api.features.content.AttractionType
import com.fensanix.api.features.content.BaseContent
import com.fensanix.api.features.content.Event
import com.fensanix.api.features.content.Reward
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.events.R
import com.fensanix.features.attractions.ui.adapter.viewholder.AttractionViewHolder
import com.fensanix.features.attractions.ui.adapter.viewholder.EventViewHolder
import com.fensanix.features.rewards.ui.adapter.viewholder.RewardViewHolder
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.codeOf
import com.fensanix.framework.util.inflate

import javax.inject.Inject

@FeatureScope
class WhatsOnAdapter @Inject constructor(
    val picassoDelegate: PicassoDelegate
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Tags each kept item with its concrete kind, so that view types and binding branch on the
     * wrapper rather than on BaseContent.
     */
    sealed class ItemWrapper<T : BaseContent>(val item: T) {
        data class AttractionItem(val attraction: Attraction) : ItemWrapper<Attraction>(attraction)
        data class EventItem(val event: Event) : ItemWrapper<Event>(event)
        data class RewardItem(val reward: Reward) : ItemWrapper<Reward>(reward)
    }

    /**
     * The list the RecyclerView actually shows, written only by invalidateFilter; every adapter
     * position indexes into this list, not into items.
     */
    private val filteredItems = mutableListOf<ItemWrapper<out BaseContent>>()

    /**
     * Has no setter hook, so changing it neither refilters nor rebinds; it only affects attraction
     * holders created afterwards.
     */
    var advertMode = false

    var categories: List<AttractionType> = listOf()
        /**
         * JvmName renames the generated setter so it does not clash on the JVM with the explicit
         * setCategories function of the same signature; the other three properties do the same.
         */
        @JvmName("updateCategories") set(value) {
            field = value
            invalidateFilter()
        }

    var userLocation: Location? = null
        @JvmName("updateUserLocation") set(value) {
            field = value
            invalidateFilter()
        }

    var items: List<BaseContent> = emptyList()
        @JvmName("updateItems") set(value) {
            field = value
            invalidateFilter()
        }

    var filter: String = ""
        @JvmName("updateFilter") set(value) {
            field = value
            invalidateFilter()
        }

    /**
     * The setters in call form, as the screens use them; each rebuilds the filtered list.
     */
    fun setCategories(categories: List<AttractionType>) {
        this.categories = categories
    }

    fun setUserLocation(userLocation: Location?) {
        this.userLocation = userLocation
    }

    fun setItems(items: List<BaseContent>) {
        this.items = items
    }

    fun setFilter(filter: String) {
        this.filter = filter
    }

    /**
     * Example: with filter "park" and no categories, an event "Park Run" and an attraction "Old
     * Park" both stay. Add one category and the event drops out, while "Old Park" stays only if
     * one of its types shares that category's value. A blank filter keeps everything.
     */
    private fun invalidateFilter() {
        val filteredByTitle = if (filter.isBlank()) items
        else items.filter { it.title.contains(filter, ignoreCase = true) }

        // Only attractions carry types, so other content is dropped once categories are set
        val filtered = if (categories.isEmpty()) filteredByTitle
        else filteredByTitle
            .filter {
                // Categories and types are matched by their value field rather than by object
                // equality, and the category value list is rebuilt for each type checked.
                it is Attraction && it.types.any { type -> categories.map { it.value }.contains(type.value) }
            }
        
        filteredItems.clear()
        filteredItems.addAll(
            filtered.map {
                // Content of any other kind throws, so a bad entry surfaces from whichever setter
                // triggered the refilter.
                when (it) {
                    is Attraction -> ItemWrapper.AttractionItem(it)
                    is Event -> ItemWrapper.EventItem(it)
                    is Reward -> ItemWrapper.RewardItem(it)
                    else -> throw IllegalArgumentException("Invalid item type $it supplied to adapter")
                }
            }
        )
        // The whole list is redrawn on every setter call, because no per-item change set is
        // computed.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return codeOf(filteredItems[position])
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    /**
     * viewType comes from getItemViewType, so a branch only matches when codeOf yields that
     * wrapper class's hashCode; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemWrapper.AttractionItem::class.java.hashCode() ->
                AttractionViewHolder(picassoDelegate,
                    parent.inflate(if (advertMode) R.layout.list_advert_attraction else R.layout.list_attraction, false), advertMode)

            ItemWrapper.EventItem::class.java.hashCode() -> EventViewHolder(picassoDelegate, parent)
            ItemWrapper.RewardItem::class.java.hashCode() -> RewardViewHolder(picassoDelegate, parent)
            else -> throw IllegalArgumentException("Unhandled view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = filteredItems[position]
        // The safe casts silently skip binding if a holder of the wrong type is handed back for a
        // position.
        when (item) {
            is ItemWrapper.AttractionItem -> (holder as? AttractionViewHolder)?.bind(item.attraction, filter, userLocation)
            is ItemWrapper.EventItem -> (holder as? EventViewHolder)?.bind(item.event, filter, userLocation)
            is ItemWrapper.RewardItem -> (holder as? RewardViewHolder)?.bind(item.reward, filter, userLocation)
        }
    }
}
