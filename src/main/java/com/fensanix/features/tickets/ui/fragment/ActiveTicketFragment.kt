/*
 * Shows an active ticket once an activity-scoped view model reports it. bindUi first shows only
 * the progress indicator. bindVm then collects view-model state while the view is resumed. It
 * shows API errors as a snackbar. For an active ticket it hides the action bar, sets status bar
 * icon contrast from the coverage colour, and hands the ticket to the toolbar and ticket
 * presenters.
 */
package com.fensanix.features.tickets.ui.fragment

import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.features.ticketing.coverage.Coverage
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.features.tickets.api.UiTicket
import com.fensanix.features.tickets.di.ticketsComponent
import com.fensanix.features.tickets.ui.view.presenter.ActiveTicketPresenter
import com.fensanix.features.tickets.ui.view.presenter.ToolbarPresenter
import com.fensanix.features.tickets.ui.viewmodel.TicketViewError
import com.fensanix.features.tickets.ui.viewmodel.TicketViewModel
import com.fensanix.framework.framework
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.getBaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.navigateUpTo
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.showSnackbar
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentTicketActiveBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ActiveTicketFragment : BaseFragment() {

	override val injector: (Context) -> Unit = { it.ticketsComponent().inject(this) }

	override val binding by ViewBindingPropertyDelegate(this, FragmentTicketActiveBinding::inflate)

	@Inject internal lateinit var toolbarPresenter: ToolbarPresenter
	@Inject internal lateinit var viewPresenter: ActiveTicketPresenter

	@Inject internal lateinit var viewModelFactory: TicketViewModel.Factory
	/**
	 * The view model is scoped to the host activity, so every fragment of that activity shares its
	 * state. The lazy factory reads the injected viewModelFactory.
	 */
	private val viewModel by activityViewModels<TicketViewModel> {
		StateViewModelFactory(viewModelFactory, this)
	}

	override val insetPaddingViews: Map<Int, List<View>>
		get() = mapOf(
			4096 to listOf(binding.scrollContainer),
			16 to listOf(binding.ticketToolbar.root)
		)
	override fun onPause() {
		super.onPause()
		// Stops the word container rendering whenever the fragment leaves the foreground.
		binding.wordContainer.stopRendering()
	}

	override fun bindUi() {
		binding.run {
			progress.isVisible = true
			scrollContainer.isVisible = false
			ticketToolbar.run {
				root.isVisible = false
			}
		}
	}

	override fun bindVm() {
		// Collection is cancelled when the view drops below RESUMED and restarts when it resumes.
		viewModel.state
			.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
			.onEach { state ->
				handleError(state.error)
				// Any other ticket state only gets error handling, so the screen stays as bindUi
				// left it.
				if (state.uiTicket is UiTicket.Active) {
					getBaseActivity().supportActionBar?.hide()
					setStatus(state.uiTicket.ticket.embeds.coverage)

					// Display Toolbar
					val displayMetrics = DisplayMetrics()
					// Only the screen width in pixels is taken from these metrics, for the toolbar
					// layout.
					getBaseActivity().window.windowManager.defaultDisplay.getMetrics(displayMetrics)
					toolbarPresenter(
						binding.ticketToolbar,
						displayMetrics.widthPixels,
						state.uiTicket.ticket,
						{
							// Uses the first registered tickets UI module to build the navigation
							// intent; with no such module the action does nothing.
							framework().uiModules()
								.filterIsInstance<ITicketsUiModule>()
								.firstOrNull()
								?.createTicketingIntent(requireContext())
								?.navigateUpTo(getBaseActivity())
								?: Unit
						})

					// Display active ticket
					viewPresenter(binding, state.uiTicket.ticket)
				}
			}.launchIn(viewLifecycleOwner.lifecycleScope)
	}

	private fun setStatus(coverage: Coverage) {
		// Takes the coverage foreground colour when coverage colours exist, otherwise the theme's
		// primary accent text colour.
		val statusColor =
			if (coverage.colors.isNotEmpty()) Color.parseColor(coverage.colors.foreground!!).toInt()
			else resolveColor(R.attr.text_accent_primary, binding.ticketToolbar.root.context)
		// Luminance runs from 0 to 1: black gives 0, so light appearance is set; white gives 1, so
		// it is cleared.
		val statusBarColorLuminance = ColorUtils.calculateLuminance(statusColor)
		WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView)
			.isAppearanceLightStatusBars = statusBarColorLuminance < 0.5
	}

	/**
	 * Only API errors show a snackbar; null and other errors are ignored. The result is always
	 * false and is not used.
	 */
	private fun handleError(state: TicketViewError?): Boolean {
		(state as? TicketViewError.ApiError)?.error?.showSnackbar(getBaseActivity())
		return false
	}
}
