/*
 * Builds a row of selectable category chips for the attractions screen and keeps their selected
 * flags in step with the view model's selection. invoke rebuilds the whole row from the category
 * list, making one chip per category plus a leading "all" chip, and tags each chip with a string
 * that later matching relies on. Clicking a category chip toggles it through the view model.
 * updateSelectedState re-marks chips by tag without inflating anything, so it only affects chips
 * that invoke has already added.
 */
package com.fensanix.features.attractions.ui.view.presenter

import android.view.View
import android.widget.LinearLayout

import androidx.core.view.children

import com.fensanix.api.features.content.AttractionType
import com.fensanix.events.R
import com.fensanix.events.databinding.FragmentWhatsOnAttractionsBinding
import com.fensanix.events.databinding.StubAttractionCategoryBinding
import com.fensanix.events.di.eventsComponent
import com.fensanix.features.attractions.api.Tracker
import com.fensanix.features.attractions.ui.viewmodel.EventsViewModel
import com.fensanix.features.common.adapter.WhatsOnAdapter
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.activityOwner
import com.fensanix.framework.util.fromHtml
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.parentView
import com.fensanix.locales.str

import javax.inject.Inject

@FeatureScope
class AttractionsCategoriesFilterPresenter @Inject constructor(

) : (
    FragmentWhatsOnAttractionsBinding,
    EventsViewModel,
    WhatsOnAdapter,
    List<AttractionType>?,
    List<AttractionType>
) -> Unit {

    override fun invoke(
        binding: FragmentWhatsOnAttractionsBinding,
        viewModel: EventsViewModel,
        adapter: WhatsOnAdapter,
        categories: List<AttractionType>?,
        selected: List<AttractionType>
    ) = with(binding) {
        // The row's parent is hidden, and nothing is inflated, when there are no categories or
        // when the adapter holds no items.
        if (categories == null || categories.isEmpty() || adapter.items.isEmpty()) {
            categoriesContainer.parentView.visibility = View.GONE
            return@with
        }

        // Old chips are cleared first, so a repeated call rebuilds the row instead of appending
        // duplicates.
        categoriesContainer.removeAllViews()
        // The "all" chip is inflated here but added only after the loop, at index 0, so it ends up
        // ahead of every category chip.
        val allBinding = StubAttractionCategoryBinding.inflate(
            categoriesContainer.layoutInflater,
            categoriesContainer,
            false
        )
        categoriesContainer.parentView.visibility = View.VISIBLE

        for (category in categories) {
            with(StubAttractionCategoryBinding.inflate(
                categoriesContainer.layoutInflater,
                categoriesContainer,
                false
            )) {
                label.text = category.value.fromHtml()

                if (category.icon.isNotEmpty()) {
                    eventsComponent(this@AttractionsCategoriesFilterPresenter).picassoDelegate()
                        .loadImage(
                            href = category.icon,
                            into = icon,
                            placeholder = R.drawable.all_attractions
                        )
                }

                val clickListener = View.OnClickListener {
                    it as LinearLayout
                    // The tracker is called only when the context resolves to an activity owner;
                    // the toggle runs either way.
                    binding.root.context.activityOwner()?.let { Tracker.tracker.toggledAttractionCategory(it,category.value) }
                    viewModel.toggleCategory(category)
                }

                root.setOnClickListener(clickListener)
                // The tag holds the category value, which is what updateSelectedState matches
                // against later.
                root.tag = category.value

                // Chips are matched by value, not by object, so an equal-valued category from a
                // fresh list still counts as selected.
                root.isSelected = selected.any { it.value == category.value }

                categoriesContainer.addView(root)
            }
        }

        with(allBinding) {
            label.text = str(R.string.category_all)
            icon.setImageResource(R.drawable.all_attractions)
            root.tag = "all"
            // This chip is selected only when nothing is chosen, for example selected = [] marks
            // "all" and leaves every category chip unselected.
            root.isSelected = selected.isEmpty()

            root.setOnClickListener(AllCategoriesClickListener(
                binding,
                viewModel
            ))
        }
        categoriesContainer.addView(allBinding.root, 0)
    }

    /**
     * Updates the selected flags in place; a chip whose tag is not a String never matches a
     * category.
     */
    fun updateSelectedState(
        binding : FragmentWhatsOnAttractionsBinding,
        selected: List<AttractionType>
    ) = with(binding) {
        categoriesContainer.children.forEach {
            it.isSelected = selected.any { category -> category.value == (it.tag as? String) }

            // The loop above normally sets the "all" chip to false because no category carries its
            // tag, and this line sets it back to true on an empty selection; for example selected
            // = [X] leaves only the chip tagged X.value selected.
            if ((it.tag == "all") && selected.isEmpty()) {
                it.isSelected = true
            }
        }
    }

}
