/*
 * Flattens the store data into one list of ItemWrapper rows and binds each row to its view holder.
 * setTopups saves its arguments, and so do the showPermission and locationFilter setters and the
 * expand row. Each then calls rebuild, which recomputes every row from the saved state and
 * refreshes the whole list. root is read by rebuild and at bind time, and fromGift only at bind
 * time, so a change to either shows only on the next rebuild or bind.
 */
package com.fensanix.features.tickets.ui.adapter

import android.location.Location
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.common.ApiGroup
import com.fensanix.api.features.common.Operator
import com.fensanix.api.features.ticketing.coverage.Coverage
import com.fensanix.api.features.ticketing.tickets.Topup
import com.fensanix.api.features.ticketing.tickets.TopupCategory
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.core.ui.view.filter.FilterGroup
import com.fensanix.features.tickets.ui.adapter.viewholders.ActionExpandViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.CoverageCategoryViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.CoverageHeaderViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.LocationPermissionViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.OperatorHeaderViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.ProductFilterViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.RedeemVoucherViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.TicketFeedbackViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.TopupCategoryViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.TopupViewHolder
import com.fensanix.framework.util.codeOf
import javax.inject.Inject

/**
 * The ticket store list: an operator or coverage header, product filters, the location prompt,
 * favourites, categories (grouped when the server says so), products, the voucher redeem row and
 * feedback. Each row's view type is its wrapper class's hashCode.
 */
class TopupListAdapter @Inject constructor(
    private val picassoDelegate: PicassoDelegate,
    private val userRepository: UserRepository,
    private val features: Map<ConfigFeatureKey, Boolean>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * There is one wrapper per row kind. FavouriteTopup and ListTopup share TopupViewHolder but
     * are separate classes, so they get separate view types, and isLastItem treats favourites and
     * products as different sections.
     */
    sealed class ItemWrapper {
        data class OperatorHeader(val operator: Operator) : ItemWrapper()
        data class CoverageHeader(val coverage: Coverage) : ItemWrapper()
        data class ProductFilter(val filters: List<FilterGroup>) : ItemWrapper()
        data object LocationPermission : ItemWrapper()
        data class FavouriteTopup(val topup: Topup) : ItemWrapper()
        data class ListTopup(val topup: Topup) : ItemWrapper()
        data class ListCategory(val category: TopupCategory) : ItemWrapper()
        data class CoverageCategory(val category: TopupCategory, val group: String) : ItemWrapper()
        data object ActionExpand : ItemWrapper()
        data object Redeem : ItemWrapper()
        data object Feedback : ItemWrapper()

        /** A blank row that closes the list, so the last card's shadow is not cut off. */
        data object None : ItemWrapper()
    }

    /**
     * Ask and Searching both show the location row on the root list, and Searching is passed to
     * the holder as true. Hide leaves the row out.
     */
    enum class PermissionState { Ask, Searching, Hide }

    /**
     * These are the rows on screen; rebuild replaces this list as a whole rather than editing it.
     */
    private var items = listOf<ItemWrapper>()

    // What setTopups was last given, kept to rebuild the rows when the expansion or location changes.
    private var isLocked = false
    private var favourites = listOf<Topup>()
    private var topups = listOf<Topup>()
    private var categories = listOf<TopupCategory>()
    private var coverage: Coverage? = null
    private var grouped: List<Pair<ApiGroup, List<TopupCategory>>>? = null
    private var operator: Operator? = null
    private var filters: List<FilterGroup>? = null

    /** The list was opened to buy a gift; passed on to the product and category screens. */
    var fromGift = false

    /** The activity to return to from a category, when the list is shown by it. */
    var rootClass: Class<*>? = null

    /** The top of the store: shows the location prompt and collapses categories near the user. */
    var root = false

    /**
     * The three callbacks are handed to view holders at bind time, so a replaced lambda reaches
     * only rows bound afterwards.
     */
    var redeemCode: (String) -> Unit = {}
    var filterCallback: ((View, FilterGroup) -> Unit)? = null
    var permissionAction: () -> Unit = {}

    /**
     * The setter rebuilds even when the value is unchanged.
     */
    var showPermission = PermissionState.Hide
        set(value) {
            field = value
            rebuild()
        }

    /**
     * Once the user's location is known, the root list starts with only the first categories the
     * server sent and an expand row for all of them, A to Z.
     */
    var locationFilter: Location? = null
        set(value) {
            field = value
            rebuild()
        }

    /**
     * Only the expand row sets this. setTopups does not reset it, so the expanded state survives
     * new data.
     */
    var isExpanded = false
        private set

    /**
     * Every argument overwrites the saved value, nulls included, so passing null for coverage or
     * operator removes its header.
     */
    fun setTopups(
        isLocked: Boolean,
        favourites: List<Topup>,
        topups: List<Topup>,
        categories: List<TopupCategory>,
        coverage: Coverage?,
        grouped: List<Pair<ApiGroup, List<TopupCategory>>>?,
        operator: Operator?,
        filters: List<FilterGroup>?,
    ) {
        this.isLocked = isLocked
        this.favourites = favourites
        this.topups = topups
        this.categories = categories
        this.coverage = coverage
        this.grouped = grouped
        this.operator = operator
        this.filters = filters
        rebuild()
    }

    /**
     * Rows come out in a fixed order: operator header, coverage header, filters, location row,
     * favourites, categories, products, redeem row, feedback and the closing blank.
     */
    private fun rebuild() {
        val rows = arrayListOf<ItemWrapper>()
        operator?.let { rows.add(ItemWrapper.OperatorHeader(it)) }
        // A coverage with a blank name gets no header, but it is still non-null, so the products
        // below still hide their coverage.
        coverage?.takeIf { it.name.isNotBlank() }?.let { rows.add(ItemWrapper.CoverageHeader(it)) }
        filters?.takeIf { it.isNotEmpty() }?.let { rows.add(ItemWrapper.ProductFilter(it)) }
        if (root && showPermission != PermissionState.Hide) {
            rows.add(ItemWrapper.LocationPermission)
        }

        favourites.forEach { rows.add(ItemWrapper.FavouriteTopup(it)) }

        // The value is copied to a local so the mutable property can be smart-cast after the null
        // check.
        val groups = grouped
        // Non-empty groups take precedence, and the flat categories are then left out entirely.
        // Each group's categories carry the group's name, or an empty one when the group has none.
        if (!groups.isNullOrEmpty()) {
            groups.forEach { (group, groupCategories) ->
                groupCategories.forEach { rows.add(ItemWrapper.CoverageCategory(it, group.name.orEmpty())) }
            }
        } else if (root && locationFilter != null && categories.size > COLLAPSED_CATEGORIES) {
            // With root true, a location set and 5 categories, the collapsed list shows the first
            // 3 in server order. The expanded list shows all 5, sorted by lowercased title.
            if (isExpanded) {
                categories.sortedBy { it.title.lowercase() }.forEach { rows.add(ItemWrapper.ListCategory(it)) }
            } else {
                categories.take(COLLAPSED_CATEGORIES).forEach { rows.add(ItemWrapper.ListCategory(it)) }
            }
            // The row is added in both states, so it can also collapse the list again.
            rows.add(ItemWrapper.ActionExpand)
        } else {
            categories.forEach { rows.add(ItemWrapper.ListCategory(it)) }
        }

        topups.forEach { rows.add(ItemWrapper.ListTopup(it)) }

        if (isLocked) rows.add(ItemWrapper.Redeem)
        // With no rows at all the list stays empty, with no feedback or closing row. A locked list
        // with nothing else still gets the redeem row and the closing blank.
        if (rows.isNotEmpty()) {
            if (root) rows.add(ItemWrapper.Feedback)
            rows.add(ItemWrapper.None)
        }
        items = rows
        notifyDataSetChanged()
    }

    /** Whether the row at [position] ends its section: the next row is of another type, or none. */
    fun isLastItem(position: Int): Boolean =
        position + 1 >= items.size || getItemViewType(position + 1) != getItemViewType(position)

    override fun getItemCount(): Int = items.size

    /**
     * codeOf is given the row instance here and the class in onCreateViewHolder. The two must give
     * the same number for each wrapper class, or onCreateViewHolder fails with an error.
     */
    override fun getItemViewType(position: Int): Int = codeOf(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            codeOf<ItemWrapper.OperatorHeader>() -> OperatorHeaderViewHolder(picassoDelegate, parent)
            codeOf<ItemWrapper.CoverageHeader>() -> CoverageHeaderViewHolder(parent)
            codeOf<ItemWrapper.ProductFilter>() -> ProductFilterViewHolder(parent)
            codeOf<ItemWrapper.LocationPermission>() -> LocationPermissionViewHolder(parent)
            codeOf<ItemWrapper.FavouriteTopup>(), codeOf<ItemWrapper.ListTopup>() -> TopupViewHolder(features, parent)
            codeOf<ItemWrapper.ListCategory>() -> TopupCategoryViewHolder(picassoDelegate, parent)
            codeOf<ItemWrapper.CoverageCategory>() -> CoverageCategoryViewHolder(parent)
            codeOf<ItemWrapper.ActionExpand>() -> ActionExpandViewHolder(parent)
            codeOf<ItemWrapper.Redeem>() -> RedeemVoucherViewHolder(parent)
            codeOf<ItemWrapper.Feedback>() -> TicketFeedbackViewHolder(parent)
            // The closing row is a zero-height Space as wide as the list. It needs no binding, so
            // onBindViewHolder has no branch for it.
            codeOf<ItemWrapper.None>() -> object : RecyclerView.ViewHolder(
                Space(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
                }
            ) {}
            else -> error("Invalid view holder $viewType")
        }

    /**
     * Dispatches on the holder's type and casts the row to the wrapper that holder was created
     * for. The casts hold while each position's view type matches its wrapper.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is OperatorHeaderViewHolder -> holder.bind((item as ItemWrapper.OperatorHeader).operator)
            is CoverageHeaderViewHolder -> holder.bind((item as ItemWrapper.CoverageHeader).coverage)
            is ProductFilterViewHolder -> holder.bind((item as ItemWrapper.ProductFilter).filters, filterCallback)
            is LocationPermissionViewHolder ->
                holder.bind(showPermission == PermissionState.Searching, permissionAction)
            is TopupViewHolder -> when (item) {
                is ItemWrapper.FavouriteTopup -> holder.bind(item.topup, isFavourite = true, fromGift = fromGift)
                // Inside a coverage the products need not repeat it.
                is ItemWrapper.ListTopup -> holder.bind(item.topup, fromGift = fromGift, showCoverage = coverage == null)
                else -> Unit
            }
            is TopupCategoryViewHolder -> holder.bind((item as ItemWrapper.ListCategory).category, root, fromGift)
            is CoverageCategoryViewHolder -> (item as ItemWrapper.CoverageCategory).let {
                // The heading is the operator's name when an operator with a name is set,
                // otherwise the row's group name.
                holder.bind(it.category, fromGift, operator?.name ?: it.group)
            }
            is ActionExpandViewHolder -> holder.bind(isExpanded) { expand ->
                isExpanded = expand
                // A toggle rebuilds every row, not just the categories.
                rebuild()
            }
            is RedeemVoucherViewHolder -> holder.bind(redeemCode)
            is TicketFeedbackViewHolder -> holder.bind()
        }
    }

    companion object {
        /** Categories shown before "show all" once the list is sorted by location. */
        const val COLLAPSED_CATEGORIES = 3
    }
}
