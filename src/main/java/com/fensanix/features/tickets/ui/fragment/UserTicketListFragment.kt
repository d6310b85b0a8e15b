/*
 * Shows the user's ticket list screen: it injects an adapter, three presenters and a view-model
 * factory, wires the click handlers in bindUi, and follows three view-model flows in bindVm. The
 * view model is scoped to the activity, so its state is shared with other fragments of that
 * activity. Clicks either call the view model (redeem, refresh) or ask the first registered
 * ITicketsUiModule for an intent to launch. Each flow emission goes to a presenter or view update
 * along with the binding and adapter, and every list-state emission also asks TicketsUiModule to
 * schedule three workers.
 */
package com.fensanix.features.tickets.ui.fragment

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.repository.DateTimeRepository
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.features.tickets.di.ticketsComponent
import com.fensanix.features.tickets.di.TicketsUiModule
import com.fensanix.features.tickets.ui.adapter.UserTicketListAdapter
import com.fensanix.features.tickets.ui.view.presenter.HeartbeatStatePresenter
import com.fensanix.features.tickets.ui.view.presenter.UserTicketListStatePresenter
import com.fensanix.features.tickets.ui.view.presenter.UserTicketListUiPresenter
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewModel
import com.fensanix.framework.framework
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.launch
import com.fensanix.locales.helper.AccessibilityAction
import com.fensanix.locales.helper.AccessibilityHelper
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentListUserTicketsBinding
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class UserTicketListFragment : BaseFragment() {
    /**
     * The lateinit fields below are filled by this injector; reading any of them before it has run
     * throws UninitializedPropertyAccessException.
     */
    override val injector: (Context) -> Unit = { ctx -> ctx.ticketsComponent().inject(this) }

    @Inject
    internal lateinit var adapter: UserTicketListAdapter

    @Inject
    internal lateinit var statePresenter: UserTicketListStatePresenter
    @Inject
    internal lateinit var uiPresenter: UserTicketListUiPresenter
    @Inject
    internal lateinit var heartbeatPresenter: HeartbeatStatePresenter
    @Inject
    internal lateinit var viewModelFactory: TicketingViewModel.Factory

    /**
     * Created lazily on first access through the injected factory, so it must not be touched
     * before injection.
     */
    private val viewModel: TicketingViewModel by activityViewModels { StateViewModelFactory(viewModelFactory, this) }

    override val binding by ViewBindingPropertyDelegate(this, FragmentListUserTicketsBinding::inflate)

    // Inset type flags mapped to the views that get padded for them
    override val insetPaddingViews: Map<Int, List<View>> get() {
        // The map is rebuilt on every read of this getter, and addTicket is listed under both
        // keys, so it is padded for both inset types.
        return mapOf(
            257 to listOf<View>(
                binding.recycler,
                binding.addTicket
            ),
            4096 to listOf<View>(
                binding.addTicket
            ),
        )
    }

    override fun bindUi() {
        requireActivity().setTitle(str(R.string.Menu_My_Tickets))
        uiPresenter(binding = binding, activity = requireActivity(), adapter = adapter)

        // Set after uiPresenter has received the adapter; each code the adapter reports is passed
        // straight to redeemCode.
        adapter.redeemCallback = { code ->
            viewModel.redeemCode(code)
        }

        AccessibilityHelper.applyClickType(binding.wrongDateTimeContainer.settingsButton, AccessibilityAction.GoToSettings, true)
        // Opens the system date and time settings screen from the wrong-date banner.
        binding.wrongDateTimeContainer.settingsButton.setOnClickListener {
            (it as MaterialButton).context.startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
        }

        AccessibilityHelper.applyClickType(binding.wrongDateTimeContainer.moreInfoButton, AccessibilityAction.ViewMoreInfo, true)
        binding.wrongDateTimeContainer.moreInfoButton.setOnClickListener {
            val button = it as MaterialButton
            // If no ITicketsUiModule is registered, or it returns a null intent, the click does
            // nothing.
            framework().uiModules().filterIsInstance<ITicketsUiModule>().firstOrNull()
                ?.createInvalidTimeIntent(button.context)?.launch(button.context)
        }

        binding.buttonHeartbeatRefresh.setOnClickListener {
            (it as MaterialButton).apply {
                // The button is hidden and the progress indicator shown before refresh() is
                // called, so the refresh cannot be started again from this button in the meantime.
                visibility = View.INVISIBLE
            }
            binding.heartbeatProgress.visibility = View.VISIBLE
            viewModel.refresh()
        }

        binding.buttonHeartbeatInformation.setOnClickListener {
            val button = it as MaterialButton
            framework().uiModules().filterIsInstance<ITicketsUiModule>().firstOrNull()
                ?.createHeartbeatIntent(button.context)?.launch(button.context)
        }

        binding.addTicket.setOnClickListener {
            // Here the click listener sits on the layout itself, so the context comes from the
            // ConstraintLayout rather than a button.
            val layout = it as ConstraintLayout
            framework().uiModules().filterIsInstance<ITicketsUiModule>().firstOrNull()
                ?.createTopupsIntent(layout.context)?.launch(layout.context)
        }
    }

    override fun bindVm() {
        // flowWithLifecycle stops collecting when the view lifecycle drops below STARTED and
        // resumes when it returns.
        viewModel.datetimeFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                binding.wrongDateTimeContainer.root.visibility =
                    if (it is DateTimeRepository.ClientState.Error) View.VISIBLE else View.GONE
                // The whole list is rebound on every date-time emission, not only when the banner
                // visibility changes.
                adapter.notifyDataSetChanged()
            }.launchIn(lifecycleScope)

        viewModel.heartbeatState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                heartbeatPresenter(binding = binding, state = it, adapter = adapter)
            }
            .launchIn(lifecycleScope)

        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // The state presenter receives each list state together with the binding and
                // adapter.
                statePresenter(binding = binding, state = it, adapter = adapter)

                // The module is looked up by its concrete TicketsUiModule type, and the three
                // workers are scheduled again on every state emission.
                framework().uiModules().firstOrNull { it is TicketsUiModule }?.let { module ->
                    (module as TicketsUiModule).apply {
                        scheduleHeartbeatWorker()
                        scheduleTicketRefreshWorker()
                        scheduleExpiredTicketWorker()
                    }
                }
            }
            .launchIn(lifecycleScope)
    }
}
