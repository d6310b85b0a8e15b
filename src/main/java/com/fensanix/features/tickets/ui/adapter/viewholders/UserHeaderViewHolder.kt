/*
 * Binds the ticket list's header row, showing either a logged-in panel or a no-user panel with a
 * login button. When logged out, a login click records a tracker event, then launches a login
 * intent from the first registered login UI module.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.fensanix.core.feature.ILoginUiModule
import com.fensanix.features.tickets.api.Tracker
import com.fensanix.framework.framework
import com.fensanix.framework.util.bolden
import com.fensanix.framework.util.launch
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListUserBinding
import com.google.android.material.button.MaterialButton

class UserHeaderViewHolder(parent: ViewGroup) :
    BindingViewHolder<ListUserBinding>(ListUserBinding::inflate, ListUserBinding::bind, parent) {

    private val noUserContainer: LinearLayout = binding.noUser
    private val loginButton: MaterialButton = binding.buttonExistingUser
    private val userLoggedInContainer: RelativeLayout = binding.userLoggedIn

    /**
     * With no argument it binds the logged-out state, so the login prompt shows.
     */
    fun bind(loggedIn: Boolean = false) {

        // The headline is bold, the reminder follows it in plain text.
        val noTicket = str(R.string.ticket_no_ticket)
        binding.noTickets.text = "$noTicket\n${str(R.string.ticket_no_dont_forget)}".bolden(noTicket)

        if (loggedIn) {
            // Both containers are set in each branch, so a holder bound again with the other state
            // shows only one panel.
            noUserContainer.visibility = View.GONE
            userLoggedInContainer.visibility = View.VISIBLE

        } else {
            noUserContainer.visibility = View.VISIBLE
            userLoggedInContainer.visibility = View.GONE

            // The listener is set only here; after a later logged-in bind it stays attached, but
            // its container is hidden.
            loginButton.setOnClickListener { view ->
                Tracker.tracker.loginFromReference(view.context)
                // If no ILoginUiModule is registered or it returns no intent, the ?. chain stops
                // and the click only records the tracker event.
                framework().uiModules().filterIsInstance<ILoginUiModule>().firstOrNull()
                    ?.createLoginIntent(view.context, true)?.launch(view.context)
            }
        }
    }
}
