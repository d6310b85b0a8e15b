/*
 * Renders a Filter as a labelled grid of cards that wraps onto new rows, where only one card can
 * be checked at a time. setFilterOptions rebuilds the cards inside a FlexboxLayout and keeps the
 * Filter. Each card's tag holds its option id. On a tap, handleClick checks only that card and
 * writes isSelected on every option that has a card. getCurrentFilter returns the same edited
 * Filter, and it needs setFilterOptions to have been called first.
 */
package com.fensanix.core.ui.view.filter.types

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.fensanix.core.ui.R
import com.fensanix.core.ui.databinding.ViewCardSelectOptionItemBinding
import com.fensanix.core.ui.databinding.ViewFilterSelectOptionBinding
import com.fensanix.core.ui.view.CheckableConstraintLayout
import com.fensanix.core.ui.view.filter.Filter
import com.fensanix.framework.util.childViews
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.setImageWithVisibility
import com.fensanix.framework.util.setTextWithVisibility
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

class SingleSelectGridOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : LinearLayout(context, attrs, defStyleAttr), FilterOptionView {

    private val binding = ViewFilterSelectOptionBinding.inflate(layoutInflater, this)
    /**
     * Holds only the option cards, so clearing it leaves the header alone.
     */
    private val flexContainer = FlexboxLayout(context)
    private var filter: Filter? = null

    init {
        orientation = VERTICAL
        flexContainer.apply {
            setDividerDrawable(resolveDrawable(R.drawable.spacer_12dp, context))
            setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
        // It is added after the header is inflated, so it sits below the header in the vertical
        // layout and spans the full width.
        addView(flexContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setFilterOptions(filter: Filter) {
        binding.label.setTextWithVisibility(filter.label)
        // Clears only the cards, so repeated calls replace the grid instead of adding to it.
        flexContainer.removeAllViews()

        this.filter = filter
        // Defaults are only shown as checked when nothing is explicitly selected
        val hasSelection = filter.options.any { it.isSelected }

        filter.options.forEach { option ->
            val item = ViewCardSelectOptionItemBinding.inflate(layoutInflater, flexContainer, true)
            (item.root.layoutParams as FlexboxLayout.LayoutParams).apply {
                width = FlexboxLayout.LayoutParams.WRAP_CONTENT
                flexGrow = 1.0f
                flexBasisPercent = .30f
                // The params object is edited in place and then assigned again so the card applies
                // the new values.
                item.root.layoutParams = this
            }
            item.root.tag = option.id
            item.label.text = option.label
            item.icon.setImageWithVisibility(option.iconRes)
            // With A as the default and B selected, only B is checked. With nothing selected, A is
            // shown checked, but its isSelected stays false until a card is tapped.
            item.root.isChecked = option.isSelected || (!hasSelection && option.isDefault)
            item.root.alpha = if (option.isEnabled) 1.0f else 0.5F
            item.root.isEnabled = option.isEnabled
            // Disabled cards never reach handleClick, so they can't take the selection.
            item.root.setOnClickListener { handleClick(it as CheckableConstraintLayout) }
        }
    }

    override fun getCurrentFilter(): Filter = requireNotNull(filter) { "Filter has not been set" }

    /**
     * Goes through every card, not just the tapped one. It sets isChecked true only on the tapped
     * card and false on all the others, then copies each card's state into its option. Afterwards
     * exactly one option with a card has isSelected true. Tapping the card that is already checked
     * keeps it checked, so the selection can't be cleared from here. An id that has no matching
     * option throws NoSuchElementException.
     */
    private fun handleClick(view: View) {
        flexContainer.childViews.forEach { child ->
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
