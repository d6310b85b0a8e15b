/*
 * Shows favourite services, service categories and services in one RecyclerView by flattening them
 * into a list of ItemWrapper rows. One of the two setAdapterInfo overloads rebuilds that row list
 * from the given data and filter, and clear empties it. Each row's wrapper class chooses its view
 * type and view holder. Binding then reads the retained root and filter; a separate category can
 * only be created under a root. The prompt row is the one row that can be removed in place: its
 * dismiss action drops it and notifies the removal.
 */
package com.fensanix.features.services.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.network.services.JServiceList
import com.fensanix.api.features.network.services.JServiceListItem
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.api.ConfigRepository
import com.fensanix.config.di.Config
import com.fensanix.core.data.util.sortedJServiceListItem
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.features.services.ui.adapter.viewholder.SeparatorViewHolder
import com.fensanix.features.services.ui.adapter.viewholder.ServiceCategoryViewHolder
import com.fensanix.features.services.ui.adapter.viewholder.ServiceItemViewHolder
import com.fensanix.features.services.ui.view.presenter.ServiceChangeBannerPresenter
import com.fensanix.features.services.ui.view.presenter.ServiceDisruptionBannerPresenter
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.codeOf
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.rect
import com.fensanix.framework.view.holder.emptyViewHolder
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.util.ServiceLineFilter
import com.fensanix.notifications.api.provider.NotificationListPromptProvider
import com.fensanix.ui.viewholder.NotificationListPromptViewHolder
import javax.inject.Inject

/**
 * [RecyclerView] adapter listing favourite services, service categories and service items.
 * Call [setAdapterInfo] to populate the adapter.
 */
@FeatureScope
class ServicesAdapter @Inject constructor(
    @Config val features: Map<ConfigFeatureKey, Boolean>,
    configRepository: ConfigRepository,
    val picassoDelegate: PicassoDelegate,
    private val notificationListPromptProvider: NotificationListPromptProvider,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row model: each subclass is one kind of row, and its class also decides the view holder
     * created for it.
     */
    sealed class ItemWrapper {
        data class Separator(val text: String) : ItemWrapper()

        /**
         * Row holding the notification list prompt; it only appears directly after the favourites
         * heading.
         */
        data object NotificationPromptHeader : ItemWrapper() {
            override fun toString(): String = "NotificationPromptHeader"
        }

        data class FavouriteItem(val item: JServiceListItem) : ItemWrapper()
        data class ServiceItem(val item: JServiceListItem) : ItemWrapper()
        data class ServiceCategory(val category: JServiceList) : ItemWrapper()

        /**
         * Divider row placed between a category's subcategories and its own services.
         */
        data object CategoryItemSeparator : ItemWrapper() {
            override fun toString(): String = "CategoryItemSeparator"
        }
    }

    /**
     * Line filter, configured by the operatorNames feature flag.
     */
    private val filterLogic = ServiceLineFilter(
        features[ConfigFeatureKey.operatorNames] ?: false
    )
    /**
     * Shared by every ServiceItemViewHolder this adapter creates, configured with the repository's
     * screenshot mode.
     */
    private val disruptionBannerPresenter = ServiceDisruptionBannerPresenter(configRepository.screenshotMode)
    private val serviceChangeBannerPresenter = ServiceChangeBannerPresenter()

    /**
     * Kept after each setAdapterInfo call; root is passed to item and category holders at bind
     * time.
     */
    var favourites = listOf<JServiceListItem>()
    var root: JServiceList? = null
    var all = listOf<JServiceListItem>()
    private var items = listOf<ItemWrapper>()
    /**
     * Raw search text; binding splits it on single spaces into highlight terms.
     */
    var filter: String? = null

    /** provide access to the adapter items hash */
    val itemHashCode get() = items.hashCode()
    /**
     * Called from the prompt's dismiss action before the provider is told and the row is removed.
     */
    var dismissNotificationPrompt: () -> Unit = {}

    /**
     * Resets all state and redraws everything, leaving zero rows.
     */
    fun clear() {
        favourites = listOf()
        root = null
        all = listOf()
        items = listOf()
        filter = null
        notifyDataSetChanged()
    }

    /**
     * Example at the root with one favourite, child categories with counts 3 and 0, two services
     * and no prompt: heading, favourite, heading, category, divider, service, service, which is
     * seven rows; the zero-count category is dropped.
     */
    fun setAdapterInfo(
        isRootCategory: Boolean,
        root: JServiceList?,
        favourites: List<JServiceListItem>,
        all: List<JServiceListItem>,
        filter: String?,
    ) {
        this.filter = filter
        this.root = root
        this.favourites = favourites
        this.all = all

        /** Without a filter: favourites (root category only), then non-empty child categories,
         * then the services of the current category.
         * With a filter: only the matching services. */
        val newList = buildList<ItemWrapper> {
            // A non-empty filter wins over everything else; an empty or null filter with a null
            // root yields no rows.
            when {
                !filter.isNullOrEmpty() -> {
                    // filtering searches all services at the root category, otherwise the current category's services
                    if (isRootCategory) {
                        // At the root the search covers every service in all, matched by
                        // filterLogic and then sorted.
                        all.filter { filterLogic(filter, it) }
                            .sortedJServiceListItem()
                            .map { ItemWrapper.ServiceItem(it) }
                            .let { addAll(it) }
                    } else {
                        (root?.items?.filter { filterLogic(filter, it) }
                            ?.sortedJServiceListItem()
                            ?.map { ItemWrapper.ServiceItem(it) } ?: emptyList())
                            .let { addAll(it) }
                    }
                }

                // Smart cast works here because root is the parameter, not the mutable property.
                root != null -> {
                    // Favourites and their headings appear only at the root category, and only
                    // when there is at least one favourite.
                    if (isRootCategory) {
                        val favouriteItems = favourites.map { ItemWrapper.FavouriteItem(it) }
                        if (favouriteItems.isNotEmpty()) {
                            add(ItemWrapper.Separator(str(R.string.service_categories_favourites)))
                            // show the prompt before the first item.
                            if (notificationListPromptProvider.shouldShowPrompt()) {
                                add(ItemWrapper.NotificationPromptHeader)
                            }
                            addAll(favouriteItems)
                            add(ItemWrapper.Separator(str(R.string.service_categories_all_routes)))
                        }
                    }

                    /** add non-empty child categories*/
                    val categories = root.children
                        .filter { it.count != 0 }
                        .map { ItemWrapper.ServiceCategory(it) }
                    addAll(categories)
                    // Records where services begin, which is after any headings, favourites and
                    // categories.
                    val itemsStartIndex = this.size

                    /** add line/service items */
                    addAll(root.items.map { ItemWrapper.ServiceItem(it) })

                    // The divider is inserted only when both categories and services exist, since
                    // size exceeds itemsStartIndex only if services were added.
                    if (categories.isNotEmpty() && size > itemsStartIndex) {
                        /** divider between items and any subcategories */
                        add(itemsStartIndex, ItemWrapper.CategoryItemSeparator)
                    }
                }
            }
        }

        items = newList
    }

    /**
     * Populates the adapter without a category: all given services when filtering,
     * otherwise the favourites.
     */
    fun setAdapterInfo(
        favourites: List<JServiceListItem>,
        all: List<JServiceListItem>,
        filter: String?,
    ) {
        // Clearing root means no ServiceCategory rows can be built from this overload.
        this.filter = filter
        this.root = null
        this.favourites = favourites
        this.all = all

        items = buildList<ItemWrapper> {
            when {
                !filter.isNullOrEmpty() -> {
                    // Adds every given service as-is, without filterLogic or sorting.
                    addAll(all.map { ItemWrapper.ServiceItem(it) })
                }

                else -> {
                    // With no filter, only favourites are shown, with a heading but no "all
                    // routes" heading.
                    val favouriteItems = favourites.map { ItemWrapper.FavouriteItem(it) }
                    if (favouriteItems.isNotEmpty()) {
                        add(ItemWrapper.Separator(str(R.string.service_categories_favourites)))
                        // show the prompt before the first item.
                        if (notificationListPromptProvider.shouldShowPrompt()) {
                            add(ItemWrapper.NotificationPromptHeader)
                        }
                        addAll(favouriteItems)
                    }
                }
            }
        }
    }

    /**
     * onCreateViewHolder expects this code to equal the wrapper class's Java hashCode; any other
     * value throws there.
     */
    override fun getItemViewType(position: Int) = codeOf(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The provider may return no holder, in which case an empty holder occupies the row.
            ItemWrapper.NotificationPromptHeader::class.java.hashCode() ->
                notificationListPromptProvider.providePromptViewHolder(parent)
                    ?: emptyViewHolder(parent)

            ItemWrapper.Separator::class.java.hashCode() -> SeparatorViewHolder(parent)
            // Favourites and services share one holder; onBindViewHolder unwraps either kind.
            ItemWrapper.FavouriteItem::class.java.hashCode(),
            ItemWrapper.ServiceItem::class.java.hashCode(),
            -> ServiceItemViewHolder(
                parent = parent,
                features = features,
                disruptionBannerPresenter = disruptionBannerPresenter,
                serviceChangeBannerPresenter = serviceChangeBannerPresenter
            )

            ItemWrapper.ServiceCategory::class.java.hashCode() -> ServiceCategoryViewHolder(
                picassoDelegate = picassoDelegate,
                parent = parent
            )

            ItemWrapper.CategoryItemSeparator::class.java.hashCode() -> {
                emptyViewHolder(parent, R.layout.divider_service_category)
            }

            else -> throw IllegalArgumentException("Unhandled view type $viewType in ${javaClass.simpleName}")
        }
    }

    /**
     * Dispatches on the holder's type, then reads the wrapper at the same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NotificationListPromptViewHolder -> {
                // Converts 12 dp to pixels for the prompt's top padding.
                val paddingRect = 12.dip(holder.itemView.context).let { pxValue ->
                    rect(top = pxValue)
                }
                holder.bind({
                    dismissNotificationPrompt()
                    notificationListPromptProvider.dismiss()
                    // Rebuilds the list without the prompt row so that getItemCount shrinks before
                    // the removal is notified.
                    items = items.toMutableList().apply {
                        removeAll { it is ItemWrapper.NotificationPromptHeader }
                    }
                    // Uses the position captured when this holder was bound.
                    notifyItemRemoved(position)
                }, paddingRect)
            }

            is SeparatorViewHolder -> {
                // Falls back to empty text if the row is not a Separator.
                holder.bind((items[position] as? ItemWrapper.Separator)?.text.orEmpty())
            }

            is ServiceItemViewHolder -> {
                // Any wrapper other than a service or favourite leaves the holder unbound.
                val item = when (val wrapped = items[position]) {
                    is ItemWrapper.ServiceItem -> {
                        wrapped.item
                    }

                    is ItemWrapper.FavouriteItem -> {
                        wrapped.item
                    }

                    else -> {
                        return
                    }
                }

                // For example, filter "red line" gives terms ["red", "line"], and a null filter
                // gives none.
                holder.bind(
                    item,
                    root,
                    filter?.split(" ") ?: emptyList()
                )
            }

            is ServiceCategoryViewHolder -> {
                // ServiceCategory rows are only built when root is non-null, which the non-null
                // assertion relies on.
                holder.bind(
                    (items[position] as ItemWrapper.ServiceCategory).category,
                    root!!
                )
            }

            else -> return
        }
    }

    override fun getItemCount() = items.size

    /**
     * Returns the row's payload: heading text, the service item or the category; the prompt and
     * divider give null.
     */
    fun getItem(pos: Int): Any? {
        // Positions at or beyond the row count return null instead of throwing.
        if (pos >= itemCount) return null

        return when (val item = items[pos]) {
            is ItemWrapper.Separator -> {
                item.text
            }

            is ItemWrapper.FavouriteItem -> {
                item.item
            }

            is ItemWrapper.ServiceItem -> {
                item.item
            }

            is ItemWrapper.ServiceCategory -> {
                item.category
            }

            else -> {
                null
            }
        }
    }

    /**
     * Exposes the current row list directly for inspection.
     */
    fun testItems(): List<ItemWrapper> = items
}
