package com.fensanix.features.attractions.ui.view.presenter

import android.view.View
import com.fensanix.events.R
import com.fensanix.events.databinding.FragmentWhatsOnAttractionsBinding
import com.fensanix.features.attractions.api.Tracker
import com.fensanix.features.attractions.ui.viewmodel.EventsViewModel
import com.fensanix.framework.util.activityOwner
import com.fensanix.locales.str

/**
 * The "all" chip of the attractions filter: clears the selected categories, so every attraction
 * shows again. The chips' highlight follows through the view model's selected categories.
 */
class AllCategoriesClickListener(
    private val binding: FragmentWhatsOnAttractionsBinding,
    private val viewModel: EventsViewModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        binding.root.context.activityOwner()?.let {
            Tracker.tracker.toggledAttractionCategory(it, str(R.string.category_all))
        }
        viewModel.clearCategories()
    }
}
