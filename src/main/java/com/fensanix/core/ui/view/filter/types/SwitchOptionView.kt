/*
 * Renders a Filter as a labelled vertical list of switch rows, each turned on or off on its own.
 * setFilterOptions rebuilds the rows from the options and keeps the Filter. Each row's tag holds
 * its option id, and its embedded switch mirrors the row's checked state. On a tap, handleClick
 * flips the row, syncs the switch and writes isSelected on the matching option. getCurrentFilter
 * returns that same edited Filter and needs setFilterOptions to have been called first.
 */
package com.fensanix.core.ui.view.filter.types

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.fensanix.core.ui.R
import com.fensanix.core.ui.databinding.ViewFilterSelectOptionBinding
import com.fensanix.core.ui.databinding.ViewSwitchOptionItemBinding
import com.fensanix.core.ui.view.CheckableConstraintLayout
import com.fensanix.core.ui.view.filter.Filter
import com.fensanix.framework.util.findChildrenByClass
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.removeViewsFrom
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.setTextWithVisibility
import com.google.android.material.switchmaterial.SwitchMaterial

class SwitchOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : LinearLayout(context, attrs, defStyleAttr), FilterOptionView {

    /**
     * Filter edited in place by taps. It is null until setFilterOptions runs.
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
            // Keeps the child at index 0 and removes rows from an earlier call.
            removeViewsFrom(firstIndex = 1)
            this@SwitchOptionView.filter = filter
            filter.options.forEach { option ->
                val item = ViewSwitchOptionItemBinding.inflate(layoutInflater, this@SwitchOptionView, true)
                item.root.tag = option.id
                item.label.text = option.label
                // Only isSelected counts here: isDefault is never read, so a default option starts
                // off unless it is also selected.
                item.root.isChecked = option.isSelected
                // The switch is set from the row so that the two start in the same state.
                item.switchView.isChecked = item.root.isChecked
                item.root.alpha = if (option.isEnabled) 1.0f else 0.5F
                // Disabled rows are faded and get no clicks, so their switch and option never
                // change.
                item.root.isEnabled = option.isEnabled
                item.switchView.isEnabled = true
                item.root.setOnClickListener { handleClick(it as CheckableConstraintLayout) }
            }
        }
    }

    /**
     * Throws IllegalArgumentException before setFilterOptions. Otherwise it returns the Filter
     * whose options were toggled by taps.
     */
    override fun getCurrentFilter(): Filter = requireNotNull(filter) { "Filter has not been set" }

    private fun handleClick(view: View) {
        (view as? CheckableConstraintLayout)?.apply {
            // Flips the row's own state first, and both the switch and the option below are set
            // from this new value.
            isChecked = !isChecked
            // Only the first SwitchMaterial found under the row is synced. If there is none, the
            // row and the option still change.
            findChildrenByClass(SwitchMaterial::class.java).firstOrNull()?.isChecked = isChecked
            // Writes the row's new state to the option whose id equals the row tag. It throws
            // NoSuchElementException if no id matches.
            filter?.let { filter ->
                filter.options.first { option -> option.id == tag }.also { option ->
                    option.isSelected = isChecked == true
                }
            }
        }
    }
}
