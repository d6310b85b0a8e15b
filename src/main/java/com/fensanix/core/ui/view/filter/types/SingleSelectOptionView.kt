/*
 * Renders a Filter as a labelled vertical list of radio-style rows, where only one row can be
 * checked at a time. setFilterOptions rebuilds the rows below the header and keeps the Filter, and
 * each row's tag holds its option id. handleClick checks the tapped row, unchecks the rest, and
 * writes isSelected on every option that has a row. getCurrentFilter returns the same edited
 * Filter and throws if no Filter has been set.
 */
package com.fensanix.core.ui.view.filter.types

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.fensanix.core.ui.R
import com.fensanix.core.ui.databinding.ViewFilterSelectOptionBinding
import com.fensanix.core.ui.databinding.ViewSingleSelectOptionItemBinding
import com.fensanix.core.ui.view.CheckableConstraintLayout
import com.fensanix.core.ui.view.filter.Filter
import com.fensanix.framework.util.childViews
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.removeViewsFrom
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.setTextWithVisibility

class SingleSelectOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : LinearLayout(context, attrs, defStyleAttr), FilterOptionView {

    /**
     * Filter that is shown and edited in place. It is null until setFilterOptions runs.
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
            // Keeps the child at index 0 and removes rows left from an earlier call.
            removeViewsFrom(firstIndex = 1)
            this@SingleSelectOptionView.filter = filter
            // Defaults are only shown as checked when nothing is explicitly selected
            val hasSelection = filter.options.any { it.isSelected }
            filter.options.forEach { option ->
                val item = ViewSingleSelectOptionItemBinding.inflate(layoutInflater, this@SingleSelectOptionView, true)
                item.root.tag = option.id
                item.label.text = option.label
                // If any option is selected, defaults are ignored. With no selection, a default is
                // checked only on screen, and its isSelected stays false until the user taps a
                // row.
                item.root.isChecked = option.isSelected || (!hasSelection && option.isDefault)
                // Disabled rows are faded and can't be clicked, so a tap can never select them.
                item.root.alpha = if (option.isEnabled) 1.0f else 0.5F
                item.root.isEnabled = option.isEnabled
                item.radio.isEnabled = true
                item.root.setOnClickListener { handleClick(it as CheckableConstraintLayout) }
            }
        }
    }

    /**
     * Fails with IllegalArgumentException before setFilterOptions. After it, this returns the
     * passed Filter with the selection written by taps.
     */
    override fun getCurrentFilter(): Filter = requireNotNull(filter) { "Filter has not been set" }

    private fun handleClick(view: View) {
        // Scans all children of this layout. The safe cast skips any child that is not a
        // CheckableConstraintLayout. Each checkable row is checked only if it is the tapped view,
        // and its state is then copied to its option. With rows A, B and C and a tap on B, only
        // B's option ends with isSelected true. Tapping the checked row leaves it checked.
        childViews.forEach { child ->
            (child as? CheckableConstraintLayout)?.let {
                it.isChecked = it == view
                filter?.let { filter ->
                    filter.options.first { option -> option.id == it.tag }.also { option ->
                        option.isSelected = it.isChecked == true
                    }
                }
            }
        }
    }
}
