/*
 * Renders a Filter as a labelled vertical list of checkable rows, where any number of rows can be
 * on at once. setFilterOptions rebuilds the rows from the options and keeps the Filter. Each row's
 * tag holds its option id, so a tap on a row can find its option again. handleClick writes the new
 * checked state straight into that option's isSelected. getCurrentFilter then returns the same
 * Filter object with those edits, so it only works after setFilterOptions has been called.
 */
package com.fensanix.core.ui.view.filter.types

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.fensanix.core.ui.R
import com.fensanix.core.ui.databinding.ViewFilterSelectOptionBinding
import com.fensanix.core.ui.databinding.ViewMultiSelectOptionItemBinding
import com.fensanix.core.ui.view.CheckableConstraintLayout
import com.fensanix.core.ui.view.filter.Filter
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.removeViewsFrom
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.setTextWithVisibility

class MultiSelectOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : LinearLayout(context, attrs, defStyleAttr), FilterOptionView {

    /**
     * Filter whose options are shown and edited in place. It stays null until setFilterOptions
     * runs.
     */
    private var filter: Filter? = null
    private val binding = ViewFilterSelectOptionBinding.inflate(layoutInflater, this)

    init {
        orientation = VERTICAL
        dividerDrawable = resolveDrawable(R.drawable.spacer_4dp, context)
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    override fun setFilterOptions(filter: Filter) {
        with(binding) {
            label.setTextWithVisibility(filter.label)
            // Keeps the child at index 0 and drops any rows from an earlier call, so a second
            // setFilterOptions does not append duplicate rows.
            removeViewsFrom(firstIndex = 1)
            this@MultiSelectOptionView.filter = filter
            filter.options.forEach { option ->
                val item = ViewMultiSelectOptionItemBinding.inflate(layoutInflater, this@MultiSelectOptionView, true)
                // The option id is the only link from a row back to its option, and handleClick
                // matches on it.
                item.root.tag = option.id
                item.icon.setImageResource(option.iconRes)
                item.icon.visibility = if (option.iconRes == 0) View.GONE else View.VISIBLE
                item.label.text = option.label
                // Unlike the single-select views, a default is checked even when other options are
                // selected. A default with isSelected false still shows as checked, and its first
                // tap unchecks it and writes false.
                item.root.isChecked = option.isSelected || option.isDefault
                // Disabled rows are drawn at half opacity and cannot be clicked. Their checked
                // state is still shown.
                item.root.alpha = if (option.isEnabled) 1.0f else 0.5F
                item.root.isEnabled = option.isEnabled
                item.checkbox.isEnabled = true
                item.root.setOnClickListener { handleClick(it as CheckableConstraintLayout) }
            }
        }
    }

    /**
     * Throws IllegalArgumentException if setFilterOptions has not run yet. Otherwise it returns
     * the Filter that was passed in, with isSelected updated by any taps since then.
     */
    override fun getCurrentFilter(): Filter = requireNotNull(filter) { "Filter has not been set" }

    private fun handleClick(view: View) {
        // toggle flips the row's checked state first, so the isChecked read below is the new
        // value. A view that is not a CheckableConstraintLayout is ignored.
        val itemToToggle = (view as? CheckableConstraintLayout)?.apply { toggle() } ?: return
        // first throws NoSuchElementException if no option id equals the tag. The tags come from
        // this same Filter's ids, so they match unless the options list is changed after
        // setFilterOptions.
        filter?.let { filter ->
            filter.options.first { it.id == itemToToggle.tag }.also { option ->
                option.isSelected = itemToToggle.isChecked
            }
        }
    }
}
