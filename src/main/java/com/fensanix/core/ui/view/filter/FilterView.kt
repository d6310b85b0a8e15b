/*
 * Shows filter groups as big chips and the selected, non-default options as small chips, each in
 * its own scrolling row. setFilter builds a FilterViewModel from the groups, and populateGroups
 * and populateFilterChips then create chips from it. That model is the state shared by the click
 * listeners, selectedFilters and instance-state saving. Group-click listeners are wired by
 * rebindListeners, which runs after group chips are created and whenever the group listener
 * changes. The chip-click listener is read only while small chips are built, so a new one takes
 * effect on the next setFilter or invalidate.
 */
package com.fensanix.core.ui.view.filter

import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.fensanix.core.ui.R
import com.fensanix.core.ui.databinding.ViewFilterBinding
import com.fensanix.core.ui.view.ChipView
import com.fensanix.framework.util.layoutInflater
import kotlinx.parcelize.parcelableCreator

class FilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewFilterBinding = ViewFilterBinding.inflate(layoutInflater, this)

    private var onFilterGroupSelected: ((View, FilterGroup) -> Unit)? = null
    fun setOnFilterGroupSelected(listener: ((View, FilterGroup) -> Unit)?) {
        onFilterGroupSelected = listener
        // Rewires the group chips that already exist, so a new or cleared listener applies without
        // rebuilding them.
        rebindListeners()
    }

    private var onFilterChipSelected: ((View, FilterGroup, FilterOption) -> Unit)? = null
    fun setOnFilterChipSelected(listener: ((View, FilterGroup, FilterOption) -> Unit)?) {
        onFilterChipSelected = listener
    }

    fun getOnFilterChipSelected() = onFilterChipSelected

    init {
        val attributes: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FilterView,
            defStyleAttr,
            0
        )
        // Both paddings fall back to 0 when the attribute is absent.
        val paddingStart = attributes.getDimensionPixelSize(
            R.styleable.FilterView_fv_contentPaddingStart,
            0
        )
        val paddingEnd = attributes.getDimensionPixelSize(
            R.styleable.FilterView_fv_contentPaddingEnd,
            0
        )
        attributes.recycle()
        with(binding.groupContainer) {
            // Only the start and end padding are replaced; each container keeps its own top and
            // bottom padding.
            setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
        }
        with(binding.filterContainer) {
            setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
        }
    }

    /**
     * Wraps the superclass state under "super" and the current model under "state"; the model may
     * be null if setFilter was never called.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putParcelable("super", super.onSaveInstanceState())
            putParcelable("state", filter)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val newState = state as? Bundle
        val model = newState?.getParcelable<Parcelable>("state") as? FilterViewModel

        // The chips are rebuilt only when both the Bundle and the model are present; otherwise the
        // superclass gets an empty state and the view keeps whatever it shows.
        if (newState != null && model != null) {
            filter = model
            super.onRestoreInstanceState(newState.getParcelable("super"))
            populateGroups()
            populateFilterChips()
        } else {
            super.onRestoreInstanceState(BaseSavedState.EMPTY_STATE)
        }
    }

    override fun invalidate() {
        // Rebuilds every chip from the current model, which also picks up a chip listener set
        // after the last setFilter.
        filter?.let { currentFilter ->
            setFilter(*currentFilter.groups.toTypedArray())
        }
        super.invalidate()
    }

    /**
     * Applies the given filter data set.
     * @param groups list of [FilterGroup]. This is used for finding out parent
     * when the filter chip is clicked.
     * @see [setOnFilterChipSelected]
     */
    fun setFilter(vararg groups: FilterGroup) {
        binding.groupContainer.removeAllViews()
        binding.filterContainer.removeAllViews()

        val groupList = groups.toMutableList()
        // Example: a group with iconRes 5 and a selected option with iconRes 0 gives a small chip
        // with icon 5. Options marked isDefault are left out here but still appear in
        // selectedFilters.
        val chips = buildSelectedFilterOptions(*groups).filter { !it.isDefault }

        filter = FilterViewModel(groupList, chips)

        populateGroups()
        populateFilterChips()
    }

    private fun buildSelectedFilterOptions(vararg filterGroups: FilterGroup): List<FilterOption> {
        // Results are flattened in order: group, then filter, then selected option, so the small
        // chips follow that order.
        return filterGroups.map { filterGroup ->
            filterGroup.filters.map { filterConfig ->
                filterConfig.options.filter { option ->
                    option.isSelected
                }.map { filterOption: FilterOption ->
                    when {
                        filterOption.iconRes == 0 -> {
                            // Options without an icon fall back to the group's icon.
                            filterOption.copy(iconRes = filterGroup.iconRes)
                        }
                        else -> filterOption
                    }
                }
            }.flatten()
        }.flatten()
    }

    /**
     * Updates the [FilterGroup] in the filter group container.
     */
    fun updateFilterGroup(group: FilterGroup) {
        val state = filter ?: return
        // The group is matched by id and replaced in place. An id that is not in the list gives
        // index -1, and the assignment throws.
        state.groups[state.groups.indexOfFirst { it.id == group.id }] = group
        setFilter(*state.groups.toTypedArray())
    }

    /**
     * Each group maps to its selected options, default ones included, with the same icon fallback;
     * a group with no selection maps to an empty list. The result is empty before any filter is
     * set.
     */
    val selectedFilters: Map<FilterGroup, List<FilterOption>>
        get() {
            val state = this.filter ?: return emptyMap()
            return state.groups.associateWith { filterGroup ->
                buildSelectedFilterOptions(filterGroup)
            }
        }

    private fun populateGroups() {
        filter?.groups?.forEach { group ->
            val chipView = ChipView(context).apply {
                id = generateViewId()
                // The group id is kept in the tag so rebindListeners can find the group when the
                // chip is clicked.
                tag = group.id
                setStyle(ChipView.Style.BigChip, true)
                label = group.name
                leadIconRes = group.iconRes
                trailIconRes = R.drawable.ic_nav_down
            }

            binding.groupContainer.addView(chipView)
        }

        // The row is hidden whenever no group chips were added.
        binding.groupScrollContainer.visibility = when (binding.groupContainer.childCount != 0) {
            true -> VISIBLE
            else -> GONE
        }

        rebindListeners()
    }

    private fun populateFilterChips() {
        filter?.chips?.forEach { option ->
            val chipView = ChipView(context).apply {
                id = generateViewId()
                tag = option.id
                setStyle(ChipView.Style.SmallChip, false)
                label = option.filterDisplayLabel ?: option.label
                leadIconRes = option.iconRes
            }

            if (onFilterChipSelected != null) {
                // The parent group is found once, while the chip is built, by searching every
                // group for an option with the same id; the first match wins. If nothing matches,
                // the click does nothing.
                val filterGroup = filter?.groups?.firstOrNull {
                    it.filters.any { filter -> filter.options.any { opt -> opt.id == option.id } }
                }

                with(chipView) {
                    isClickable = true
                    isFocusable = true
                    setOnClickListener {
                        filterGroup?.let { group ->
                            onFilterChipSelected?.invoke(this, group, option)
                        }
                    }
                }
            }

            binding.filterContainer.addView(chipView)
        }

        binding.filterScrollContainer.visibility = when (binding.filterContainer.childCount != 0) {
            true -> VISIBLE
            else -> GONE
        }
    }

    private fun rebindListeners() {
        binding.groupContainer.children.forEach { chipView ->
            with(chipView) {
                // Each chip is first made non-interactive, so clearing the listener leaves the
                // chips unclickable.
                isClickable = false
                isFocusable = false
            }

            if (onFilterGroupSelected != null) {
                // Chips with a blank tag are skipped and stay non-interactive.
                val groupId = chipView.tag.toString().takeUnless { it.isBlank() }
                    ?: return@forEach
                with(chipView) {
                    isClickable = true
                    isFocusable = true
                    setOnClickListener {
                        // The group is looked up when the click happens, so it reflects the latest
                        // model.
                        val filterGroup = filter?.groups?.firstOrNull { it.id == groupId }
                            ?: return@setOnClickListener
                        onFilterGroupSelected?.invoke(it, filterGroup)
                    }
                }
            }
        }
    }

    data class FilterViewModel(
        val groups: MutableList<FilterGroup> = ArrayList(),
        val chips: List<FilterOption> = emptyList(),
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Format: the group count followed by each group, then the chip count followed by each
         * option. Creator reads them back in this same order.
         */
        override fun writeToParcel(p: Parcel, flags: Int) = with(p) {
            val model = this@FilterViewModel
            writeInt(model.groups.size)
            model.groups.forEach { filterGroup -> filterGroup.writeToParcel(p, flags) }
            writeInt(model.chips.size)
            model.chips.forEach { filterOption -> filterOption.writeToParcel(p, flags) }
        }

        class Creator : Parcelable.Creator<FilterViewModel> {
            override fun createFromParcel(p: Parcel): FilterViewModel = with(p) {
                // Each readInt runs before its range is mapped, so the groups must be read before
                // the chips to match writeToParcel.
                FilterViewModel(
                    groups = (0 until readInt()).map { parcelableCreator<FilterGroup>().createFromParcel(p) }.toMutableList(),
                    chips = (0 until readInt()).map { parcelableCreator<FilterOption>().createFromParcel(p) }.toList(),
                )
            }

            override fun newArray(size: Int): Array<FilterViewModel?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FilterViewModel> = Creator()
        }
    }

    /**
     * Null until setFilter runs or state is restored; while it is null, the populate methods add
     * no chips.
     */
    private var filter: FilterViewModel? = null
}
