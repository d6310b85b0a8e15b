/*
 * Shows the results of a line search and gives the toolbar a search field that stays open. The
 * injected view model holds the query and the result state. Typed text goes to its search method,
 * while pull-to-refresh and the error view's action call refresh. Each state the view model emits
 * while the view is resumed is passed, with the binding and adapter, to the state presenter, which
 * updates the screen. Urgent alert banners come from the activity-scoped view model, and only when
 * the passenger disruptions feature flag is on.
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
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.features.services.ui.activity.ServicesActivity
import com.fensanix.features.services.ui.adapter.ServicesAdapter
import com.fensanix.features.services.ui.view.presenter.LineSearchResultsViewStatePresenter
import com.fensanix.features.services.ui.view.presenter.LineSearchResultsViewUiPresenter
import com.fensanix.features.services.ui.view.presenter.UrgentAlertBannerPresenter
import com.fensanix.features.services.ui.viewmodel.LineSearchViewModel
import com.fensanix.features.services.ui.viewmodel.ServicesActivityViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.findChildrenByClass
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.resolveInt
import com.fensanix.framework.util.updateMargin
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentLineSearchBinding
import com.fensanix.moose.di.mooseComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LinesSearchResultsFragment : BaseFragment() {

    override val binding by ViewBindingPropertyDelegate(this, FragmentLineSearchBinding::inflate)

    override val injector: (Context) -> Unit = { mooseComponent(it).servicesComponent().inject(this) }
    override var pageTitle: String? = str(R.string.timetables_title)

    override val insetPaddingViews: Map<Int, List<View>> get() = mapOf(
        4353 to listOf(binding.recyclerView)
    )

    @Inject
    internal lateinit var viewModelFactory: LineSearchViewModel.Factory

    /**
     * The view model is built from the injected factory together with this fragment and its
     * arguments.
     */
    val viewModel by viewModels<LineSearchViewModel> { StateViewModelFactory(viewModelFactory, this, arguments) }

    /**
     * Scoped to the hosting activity rather than this fragment; it supplies the urgent alerts flow
     * used in bindVm.
     */
    private val activityViewModel by activityViewModels<ServicesActivityViewModel>()

    private val disruptionPresenter = UrgentAlertBannerPresenter()

    @Inject
    internal lateinit var adapter: ServicesAdapter

    @Inject
    internal lateinit var statePresenter: LineSearchResultsViewStatePresenter

    private val uiPresenter = LineSearchResultsViewUiPresenter()

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.always_search, menu)
            val menuItem = menu.findItem(R.id.action_search)
            if (menuItem != null) {
                // The search icon is drawn tinted with the theme's brand text colour.
                menuItem.setIcon(
                    R.drawable.ic_search.resolveDrawable(
                        requireContext(),
                        R.attr.text_brand_primary.resolveColor(requireContext())
                    )
                )
                (menuItem.actionView as SearchView).updateSearchView(menuItem)
            }
        }
        // Returning false leaves every item selection unhandled by this provider.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because it is bound to the view lifecycle at RESUMED, the search menu is shown only
        // while the fragment is resumed and is removed when it pauses.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onDestroyView() {
        // The provider is removed before the base class tears the view down.
        requireActivity().removeMenuProvider(menuProvider)
        super.onDestroyView()
    }

    override fun bindUi() {
        // The UI presenter receives the binding, the base class snackbar and the injected adapter.
        uiPresenter(binding, snackbar, adapter)
        binding.errorView.setAction { viewModel.refresh() }
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
    }

    override fun bindVm() {
        (requireActivity() as? ServicesActivity)?.isRoot = false
        // Collection runs only while the view is RESUMED and ends with the view lifecycle scope,
        // so the presenter only runs while this view exists.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .onEach { state -> statePresenter(requireActivity() as ServicesActivity, binding, adapter, viewModel, state) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // A missing flag counts as off, since only an explicit true passes the comparison.
        if (configComponent(this).features()[ConfigFeatureKey.passengerDisruptions] == true) {
            activityViewModel.urgentAlertsFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .onEach { disruptions -> disruptionPresenter(baseActivity, disruptions, true) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun SearchView.updateSearchView(menuItem: MenuItem) {
        findViewById<View>(R.id.search_edit_frame)?.updateMargin(left = 0, right = 0)
        findViewById<View>(R.id.search_src_text)?.apply {
            updatePadding(
                left = 0,
                top = this.paddingTop,
                right = this.paddingRight,
                bottom = this.paddingBottom
            )
        }
        // Not iconified keeps the field expanded instead of collapsed to an icon, and the
        // unlimited max width lets it take the full toolbar width.
        this.isIconified = false
        this.maxWidth = Int.MAX_VALUE
        this.queryHint = str(R.string.services_filter_hint)
        // Closing the search view leaves this screen by navigating up.
        setOnCloseListener { findNavController().navigateUp() }
        // When the view model still holds a query, such as "north" after the menu is created
        // again, the item is expanded and the text is restored without submitting it. Focus is
        // then cleared from the field.
        viewModel.viewState.query
            ?.let {
                menuItem.expandActionView()
                this.setQuery(it, false)
                this.clearFocus()
            }

        this.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit and every text change both call search. Returning false lets the SearchView
            // also run its default handling.
            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.search(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // an emptied field is ignored while a query is kept and the fragment is not resumed
                if (newText.isEmpty() && viewModel.viewState.query?.isNotEmpty() == true && !isResumed) {
                    return false
                }
                viewModel.search(newText)
                return false
            }
        })
        // Every TextView inside the search view gets the brand colour for its text and hint, and
        // the regular font.
        this.findChildrenByClass(TextView::class.java).forEach { textView ->
            textView.setTextColor(R.attr.text_brand_primary.resolveInt(requireContext()))
            textView.setHintTextColor(R.attr.text_brand_primary.resolveInt(requireContext()))
            textView.typeface = ResourcesCompat.getFont(requireContext(), R.font.regular)
        }
    }

}
