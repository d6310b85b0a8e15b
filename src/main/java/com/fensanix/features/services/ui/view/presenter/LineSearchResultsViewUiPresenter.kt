/*
 * Sets up the line-search results list. It gives the services adapter a dismiss callback that
 * queues a neutral snackbar on the supplied view. It then attaches a vertical linear layout, the
 * adapter and one spacer decoration to the binding's RecyclerView. Callers invoke it as a function
 * with the binding, the snackbar anchor view and the adapter.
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
import com.fensanix.moose.databinding.FragmentLineSearchBinding
import com.google.android.material.snackbar.Snackbar

internal class LineSearchResultsViewUiPresenter :
    (FragmentLineSearchBinding, View, ServicesAdapter) -> Unit {

    override fun invoke(view: FragmentLineSearchBinding, snackbar: View, adapter: ServicesAdapter) {
        // The adapter runs this lambda when its notification prompt is dismissed, and
        // LENGTH_INDEFINITE means the snackbar does not time out by itself.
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
            layoutManager = LinearLayoutManager(view.context)
            this.adapter = adapter
            // Clearing existing decorations first stops repeated invocations from stacking extra
            // spacers on the same list.
            removeAllItemDecorations()
            // The spacer shows only when the adapter is a ServicesAdapter, the position is not 0
            // and the following item is a String. For example, position 3 gets it when item 4 is a
            // String.
            addItemDecoration(
                SomeDividerItemDecoration(
                    view.context,
                    drawableId = R.drawable.spacer_18dp,
                    visibleCondition = { itemPosition: Int, holder: RecyclerView.ViewHolder, adapter: RecyclerView.Adapter<*> ->
                        adapter is ServicesAdapter
                                && itemPosition != 0
                                && adapter.getItem(itemPosition + 1) is String
                    }
                )
            )
        }
    }
}
