/*
 * Wires the services screen's list and its notification-prompt callback, as a function object that
 * takes the fragment binding, the view the snackbar attaches to and the adapter. The adapter's
 * dismiss callback gets a snackbar, then the recycler view gets a vertical layout, the adapter and
 * one spacer decoration.
 */
package com.fensanix.features.services.ui.view.presenter

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fensanix.features.services.ui.adapter.ServicesAdapter
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.context
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.view.divider.SomeDividerItemDecoration
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentServicesBinding
import com.google.android.material.snackbar.Snackbar

class ServicesViewUiPresenter : (FragmentServicesBinding, View, ServicesAdapter) -> Unit {
	override fun invoke(view: FragmentServicesBinding, snackbar: View, adapter: ServicesAdapter) {
		// When the adapter fires this callback, an indefinite neutral snackbar with an OK action
		// is queued on the given anchor view.
		adapter.dismissNotificationPrompt = {
			SnackbarUtils.queueSnackbar(
					snackbar,
					str(R.string.notification_prompt_dismissed_toast),
					str(R.string.ok),
					style = SnackbarUtils.Style.Neutral,
					duration = Snackbar.LENGTH_INDEFINITE
			)
		}

		with(view.recyclerView) {
			layoutManager = LinearLayoutManager(view.context)
			this.adapter = adapter
			// Clearing old decorations first keeps a second call on the same recycler view from
			// stacking two spacers per gap.
			removeAllItemDecorations()
			// For items [String, a, b, String, c], the spacer shows only at position 2, since item
			// 3 is a String and position 0 is excluded.
			addItemDecoration(
					SomeDividerItemDecoration(
							context = view.context,
							drawableId = R.drawable.spacer_18dp,
							// Add spacing before each section header (a String item), except at the top
							visibleCondition = { position: Int, _: RecyclerView.ViewHolder, deviderAdapter: RecyclerView.Adapter<*> ->
								deviderAdapter is ServicesAdapter && position != 0 && deviderAdapter.getItem(position + 1) is String
							}
					)
			)
		}
	}
}
