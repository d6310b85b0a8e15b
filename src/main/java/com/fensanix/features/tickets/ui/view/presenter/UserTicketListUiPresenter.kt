/*
 * Sets up the user ticket list screen once. It sets the activity title, attaches the adapter with
 * a vertical linear layout, and removes every item decoration without adding any back.
 */
package com.fensanix.features.tickets.ui.view.presenter

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.features.tickets.ui.adapter.UserTicketListAdapter
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentListUserTicketsBinding
import javax.inject.Inject
import kotlin.jvm.functions.Function3

@FeatureScope
internal class UserTicketListUiPresenter @Inject constructor() :
    Function3<FragmentListUserTicketsBinding, Activity, UserTicketListAdapter, Unit> {

    override fun invoke(
        binding: FragmentListUserTicketsBinding,
        activity: Activity,
        adapter: UserTicketListAdapter
    ) {
        with(binding) {
            // The title is read from a string resource through str() each time this runs.
            activity.title = R.string.Menu_My_Tickets.str()
            recycler.adapter = adapter
            recycler.layoutManager = LinearLayoutManager(root.context)
            // No decoration is added after this, so the ticket list shows no dividers from this
            // setup.
            recycler.removeAllItemDecorations()
        }
    }
}
