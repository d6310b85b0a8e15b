package com.fensanix.features.services.ui.view.presenter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.framework.view.divider.SomeDividerItemDecoration
import com.fensanix.features.services.ui.adapter.ServicesAdapter
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentLineSearchFavouritesBinding
import com.google.android.material.snackbar.Snackbar

/**
 * Sets up the favourite lines list of the line search screen: the list shows [ServicesAdapter]'s
 * rows with a gap above each section title, and dismissing the travel-alerts prompt confirms it
 * in a snackbar that stays until acknowledged.
 */
class LineSearchFavouritesViewUiPresenter : (FragmentLineSearchFavouritesBinding, View, ServicesAdapter) -> Unit {

    override fun invoke(view: FragmentLineSearchFavouritesBinding, snackbar: View, adapter: ServicesAdapter) {
        adapter.dismissNotificationPrompt = {
            SnackbarUtils.queueSnackbar(
                snackbar,
                str(R.string.notification_prompt_dismissed_toast),
                str(R.string.ok),
                style = SnackbarUtils.Style.Neutral,
                duration = Snackbar.LENGTH_INDEFINITE
            )
        }

        view.recyclerView.apply {
            layoutManager = LinearLayoutManager(view.root.context)
            this.adapter = adapter
            // Cleared first, so running this again on the same list does not stack spacers.
            removeAllItemDecorations()
            addItemDecoration(
                SomeDividerItemDecoration(
                    context = view.root.context,
                    drawableId = R.drawable.spacer_18dp,
                    visibleCondition = { position: Int, _: RecyclerView.ViewHolder, dividerAdapter: RecyclerView.Adapter<*> ->
                        dividerAdapter is ServicesAdapter && position != 0 && dividerAdapter.getItem(position + 1) is String
                    }
                )
            )
        }
    }
}
