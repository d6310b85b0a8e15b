/*
 * Binds a location-permission prompt row. While searching it shows a progress indicator and hides
 * the prompt's action, and otherwise does the reverse. A click on the action runs the supplied
 * callback.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.puffin.databinding.ListTopupLocationPermissionBinding

class LocationPermissionViewHolder(
        parent: ViewGroup
) : BindingViewHolder<ListTopupLocationPermissionBinding>(
        ListTopupLocationPermissionBinding::inflate, ListTopupLocationPermissionBinding::bind, parent) {

    fun bind(searching: Boolean = false, permissionAction: () -> Unit) {
        binding.progress.isVisible = searching
        if (searching) {
            // INVISIBLE rather than GONE keeps the action's space, so the prompt layout does not
            // shift while searching.
            binding.prompt.actionView.visibility = View.INVISIBLE
        } else {
            binding.prompt.actionView.visibility = View.VISIBLE
        }

        binding.prompt.setActionClick {
            permissionAction()
        }
    }
}
