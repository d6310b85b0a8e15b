/*
 * Binds the search list header, which shows one of three location states: a tappable "my location"
 * row, a prompt about enabling location, or a progress indicator while a location is awaited. The
 * two callbacks are attached only when permission has not been denied.
 */
package com.fensanix.features.omni_search.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.fensanix.features.omni_search.R
import com.fensanix.features.omni_search.databinding.ListOmniSearchHeaderBinding
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str

internal class HeaderViewHolder(parent: ViewGroup) :
    BindingViewHolder<ListOmniSearchHeaderBinding>(
        ListOmniSearchHeaderBinding::inflate,
        ListOmniSearchHeaderBinding::bind,
        parent) {

    fun bind(
        locationEnabled: Boolean = false,
        hasLocation: Boolean = false,
        permissionDenied: Boolean = false,
        permissionCallback: (View) -> Unit,
        resultCallback: (View) -> Unit
    ) {
        // The three conditions never overlap: enabled with a location shows the row, neither flag
        // shows the prompt, and enabled without a location shows progress; disabled with a
        // location shows none.
        binding.locationSearch.root.isVisible = locationEnabled && hasLocation
        binding.locationPromptContainer.isVisible = !locationEnabled && !hasLocation
        binding.locationProgress.isVisible = locationEnabled && !hasLocation

        // A denied permission overrides the checks above, hides all three views and returns before
        // any listener is attached.
        if (permissionDenied) {
            binding.locationPromptContainer.isVisible = false
            binding.locationProgress.isVisible = false
            binding.locationSearch.setVisible(false)
            return
        }

        binding.locationSearch.resultTitle.text = str(R.string.common_my_location)
        binding.locationSearch.resultDistance.isVisible = false
        binding.locationSearch.resultIcon.setImageDrawable(
            R.drawable.ic_search_my_location.resolveDrawable(itemView.context))
        binding.locationSearch.resultIcon.contentDescription =
            str(R.string.content_description_my_location)

        binding.locationSearch.root.apply {
            isClickable = true
            isFocusable = true
            setOnClickListener(resultCallback)
        }

        binding.locationPromptContainer.setActionClick(permissionCallback)
    }

}
