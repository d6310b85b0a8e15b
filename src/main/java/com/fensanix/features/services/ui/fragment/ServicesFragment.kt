/*
 * Shows a searchable list of services inside ServicesActivity and keeps the search field, list,
 * error view and pull-to-refresh in step with a fragment-scoped ServicesViewModel. The injector
 * fills the injected fields before the view models are used. bindUi wires retry, refresh and
 * search text to the view model. bindVm collects its state while the view is resumed and passes
 * each state to statePresenter, which updates the activity, binding and adapter. The search menu
 * follows the view lifecycle, and urgent alerts from the activity-scoped view model feed a banner
 * only when the passengerDisruptions flag is true.
 */
package com.fensanix.features.services.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.features.services.ui.activity.ServicesActivity
import com.fensanix.features.services.ui.adapter.ServicesAdapter
import com.fensanix.features.services.ui.view.presenter.ServicesViewStatePresenter
import com.fensanix.features.services.ui.view.presenter.ServicesViewUiPresenter
import com.fensanix.features.services.ui.view.presenter.UrgentAlertBannerPresenter
import com.fensanix.features.services.ui.viewmodel.ServicesActivityViewModel
import com.fensanix.features.services.ui.viewmodel.ServicesViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.getBaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.findChildrenByClass
import com.fensanix.framework.util.getDrawable
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveInt
import com.fensanix.framework.util.updateMargin
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentServicesBinding
import com.fensanix.moose.di.mooseComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ServicesFragment : BaseFragment() {

    @Inject
    internal lateinit var adapter: ServicesAdapter

    @Inject
    internal lateinit var viewModelFactory: ServicesViewModel.Factory

    override val binding: FragmentServicesBinding by ViewBindingPropertyDelegate(this, FragmentServicesBinding::inflate)
    override val injector: (Context) -> Unit = { mooseComponent(it).servicesComponent().inject(this) }
    /**
     * Built by StateViewModelFactory from the injected factory and the fragment arguments, so
     * viewModelFactory must be injected before the first access.
     */
    private val viewModel: ServicesViewModel by viewModels { StateViewModelFactory(viewModelFactory, this, arguments) }
    /**
     * Shared with the host activity and supplies urgentAlertsFlow.
     */
    private val activityViewModel: ServicesActivityViewModel by activityViewModels()

    private val statePresenter = ServicesViewStatePresenter()
    private val uiPresenter: ServicesViewUiPresenter = ServicesViewUiPresenter()
    private val disruptionPresenter = UrgentAlertBannerPresenter()

    override val insetPaddingViews: Map<Int, List<View>> get() {
        return mapOf(
            4353 to
                    listOf(binding.recyclerView)
        )
    }

    /**
     * onCreateMenu runs whenever the menu is rebuilt, so it reads the current filter text again
     * each time.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.search, menu)

            // If the inflated menu has no search item, the rest of the search setup is skipped.
            val itemSearch = menu.findItem(R.id.action_search) ?: return
            itemSearch.icon = getBaseActivity().getDrawable(
                R.drawable.ic_search,
                R.attr.text_brand_primary.resolveColor(requireContext())
            )

            // The cast is unchecked, so the item's action view must be an appcompat SearchView or
            // this throws.
            val searchView = itemSearch.actionView as SearchView
            searchView.apply {
                //Resize Edit Frame to make it full-screen.
                findViewById<View?>(R.id.search_edit_frame)
                    ?.updateMargin(left = 0, right = 0)

                // remove the left padding of the text
                findViewById<View?>(R.id.search_src_text)?.apply {
                    setPadding(
                        0, paddingTop,
                        paddingRight, paddingBottom
                    )
                }
                // Removes the SearchView's width limit so it can span the toolbar.
                maxWidth = Integer.MAX_VALUE

                queryHint = str(R.string.services_filter_hint)
                // When a filter already exists, this expands the item and puts the text back
                // without submitting it (false). It then clears focus so the keyboard stays
                // closed. A null filterText leaves search collapsed.
                viewModel.viewState.services?.filterText?.let { filterText ->
                    itemSearch.expandActionView()
                    setQuery(filterText, false)
                    clearFocus()
                }

                // Both submitting and every keystroke forward the text. Null becomes "", so
                // emptying the field clears the filter, and returning true marks the event as
                // handled.
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        viewModel.onSearchTextChange(query.orEmpty())
                        return true
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        viewModel.onSearchTextChange(newText.orEmpty())
                        return true
                    }
                })

                // Gives every TextView nested in the SearchView, hint included, the brand colour
                // and regular font.
                findChildrenByClass(TextView::class.java).forEach {
                    it.setTextColor(R.attr.text_brand_primary.resolveInt(requireContext()))
                    it.setHintTextColor(R.attr.text_brand_primary.resolveInt(requireContext()))
                    it.typeface = ResourcesCompat.getFont(requireContext(), R.font.regular)
                }
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Returning false lets other handlers process item clicks, since search works through
            // its action view.
            return false
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the provider to viewLifecycleOwner at RESUMED shows the menu only while the view
        // is resumed.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onDestroyView() {
        // Removed before super so the provider is gone along with the view.
        requireActivity().removeMenuProvider(menuProvider)
        super.onDestroyView()
    }

    override fun bindUi() = with(binding) {
        // The presenter prepares the views with the snackbar and adapter before the listeners
        // below are attached.
        uiPresenter.invoke(binding, snackbar, adapter)

        binding.errorView.setAction {
            viewModel.refresh()
        }

        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
    }

    override fun bindVm() {
        // Collection runs only while RESUMED and restarts on each resume, so the latest state is
        // applied again.
        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                (requireActivity() as? ServicesActivity)?.isRoot = it.isRoot
                // The root level shows line_title, and deeper levels show the root service's name,
                // or null when services is absent.
                getBaseActivity().title = when {
                    it.isRoot -> str(R.string.line_title)
                    else -> it.services?.root?.name
                }
                // Requires a ServicesActivity host, since this cast throws for any other activity.
                statePresenter.invoke(requireActivity() as ServicesActivity, binding, adapter, viewModel, it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        val isPassengerDisruptionsEnabled =
            configComponent().features().get(ConfigFeatureKey.passengerDisruptions)
        // Compared with true because the flag lookup may be null, and null or false skips the
        // banner.
        if (isPassengerDisruptionsEnabled == true) {
            activityViewModel.urgentAlertsFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .onEach {
                    // A host that is not a ServicesActivity makes the banner treat the screen as
                    // root.
                    disruptionPresenter.invoke(
                        getBaseActivity(),
                        it, (requireActivity() as? ServicesActivity)?.isRoot ?: true
                    )
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }
}
