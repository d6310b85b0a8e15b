/*
 * Renders one network change from the services state into a card view. The card is created and
 * attached to the detail layout on first use, then found again by its id on later calls. Each call
 * first resets the error wall and the card's visibility from the state, so it can run again for
 * each new state. Only when a change is present does it fill the title and a description of up to
 * three blocks. The card's highlight, information and both buttons are hidden on every filled
 * call.
 */
package com.fensanix.features.services.ui.view.presenter

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.fensanix.features.services.ui.activity.ServicesActivity
import com.fensanix.features.services.ui.viewmodel.ServicesViewModel
import com.fensanix.features.services.ui.viewmodel.ServicesViewState
import com.fensanix.framework.util.asLocalDate
import com.fensanix.framework.util.layoutInflater
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentNetworkchangeDetailBinding
import com.fensanix.moose.databinding.ListLinesNetworkChangeBinding
import org.joda.time.LocalDate

/**
 * Shows one network change: its title, what changes and from when, and the lines it affects (in
 * a change card added to the screen once); while it loads nothing, and when it can't be loaded an
 * error wall (its retry reloads the change).
 */
class ChangeViewPresenter : (ServicesActivity, FragmentNetworkchangeDetailBinding, ServicesViewModel, ServicesViewState) -> Unit {

    override fun invoke(
        activity: ServicesActivity,
        binding: FragmentNetworkchangeDetailBinding,
        viewModel: ServicesViewModel,
        state: ServicesViewState
    ) {
        val card = changeCard(binding)
        val change = state.viewNetworkChange?.change

        // Clearing first means an error from an earlier state does not stay on screen once a later
        // state has none.
        binding.errorView.clearError()
        // The card stays hidden while loading, even when a change from an earlier load is still in
        // the state.
        card.root.isVisible = change != null && !state.isLoading
        // An error becomes the wall only when there is no change; with a change loaded, the error
        // is not shown here.
        state.error?.takeIf { change == null }?.let { binding.errorView.setError(it.error) }

        change ?: return
        val effective = change.effectiveDate.asLocalDate()
        // A change effective today counts as starting, not started, because today is not before
        // today.
        val starts = !effective.isBefore(LocalDate.now())
        card.networkChangeTitle.text = change.title
        // Null parts are dropped and an empty services list adds nothing, so the description has
        // one to three blocks separated by blank lines.
        card.networkChangeDescription.text = listOfNotNull(
            change.detail,
            str(
                when {
                    // For example, a discontinued change effective today picks the "suspending"
                    // text, and one effective yesterday picks "suspended"; a change that is not
                    // discontinued picks "starts" or "started" the same way.
                    change.discontinued && starts -> R.string.line_networkchange_suspending
                    change.discontinued -> R.string.line_networkchange_suspended
                    starts -> R.string.line_networkchange_starts
                    else -> R.string.line_networkchange_started
                },
                effective.toString(DATE_FORMAT),
                effective.toString(DATE_FORMAT)
            ),
            change.services.takeIf { it.isNotEmpty() }?.joinToString { it.name }
        ).joinToString("\n\n")
        card.highlight.isVisible = false
        card.information.isVisible = false
        card.networkChangeButton.isVisible = false
        card.networkRevertButton.isVisible = false
    }

    /** The change card inside the screen, added below the error wall the first time. */
    private fun changeCard(binding: FragmentNetworkchangeDetailBinding): ListLinesNetworkChangeBinding {
        val root = binding.root
        // Finding the card by id keeps the presenter stateless, so repeated calls reuse the first
        // card instead of adding another.
        root.findViewById<View>(R.id.network_change_card)?.let { return ListLinesNetworkChangeBinding.bind(it) }
        return ListLinesNetworkChangeBinding.inflate(root.layoutInflater, root, false).also { card ->
            card.root.id = R.id.network_change_card
            // The card fills the width and wraps its height, and it is pinned to the parent's top,
            // start and end; these constraints only take effect if the root is a ConstraintLayout.
            root.addView(card.root, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
    }

    companion object {
        /**
         * A Joda pattern: day without padding, abbreviated month name, four-digit year.
         */
        private const val DATE_FORMAT = "d MMM yyyy"
    }
}
