/*
 * Shows the rewards list in a navigation-drawer screen with pull-to-refresh and a toolbar search
 * that filters the list as the user types. Injection fills the view-model factory, adapter and
 * location repository. bindUi wires the layout and the refresh gesture to the view model. bindVm
 * collects two flows: device location updates, which go to the adapter, and view-model state,
 * which RewardsStatePresenter renders onto the binding, adapter and snackbar. Search text never
 * reaches the view model; it only changes the adapter's filter.
 */
package com.fensanix.features.rewards.ui.activity

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.fensanix.events.R
import com.fensanix.events.databinding.ActivityWhatsOnRewardsBinding
import com.fensanix.events.di.eventsComponent
import com.fensanix.features.common.adapter.WhatsOnAdapter
import com.fensanix.features.rewards.ui.view.presenter.RewardsStatePresenter
import com.fensanix.features.rewards.ui.view.presenter.RewardsUiPresenter
import com.fensanix.features.rewards.ui.viewmodel.RewardsViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.findChildrenByClass
import com.fensanix.framework.util.getDrawable
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveInt
import com.fensanix.framework.util.updateMargin
import com.fensanix.locales.str
import com.fensanix.mapping.api.repository.LocationRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RewardsActivity : NavigationDrawerBaseActivity() {
    override val binding by ActivityViewBindingPropertyDelegate(ActivityWhatsOnRewardsBinding::inflate)
    /**
     * The lateinit fields below are set only when this lambda runs through the rewards
     * subcomponent, so they must not be read before it has been invoked.
     */
    override val injector: (Context) -> Unit = { context -> context.eventsComponent().rewardsComponent().inject(this) }

    @Inject
    internal lateinit var viewModelFactory: RewardsViewModel.Factory

    @Inject
    internal lateinit var adapter: WhatsOnAdapter

    @Inject
    internal lateinit var locationRepository: LocationRepository

    /**
     * The delegate is lazy, so the injected factory is read on the first access to viewModel, not
     * when the activity is constructed.
     */
    private val viewModel: RewardsViewModel by viewModels { StateViewModelFactory(viewModelFactory, this) }

    private val uiPresenter = RewardsUiPresenter()
    private val statePresenter = RewardsStatePresenter()
    /**
     * Holds the latest search text, updated on every keystroke and on submit.
     */
    private var searchTerm: String? = null

    init {
        // Called in the initializer so page tracking is set before any lifecycle callback runs.
        setTrackPage(true)
    }

    override fun bindUi() {
        uiPresenter(binding, adapter)
        binding.refreshContainer.setOnRefreshListener {
            // The refreshed data comes back through viewModel.state and is rendered in bindVm, not
            // here.
            viewModel.refreshRewards()
        }
    }

    @Suppress("DEPRECATION")
    override fun bindVm() {
        // Location updates are collected only while the activity is resumed. Any result that is
        // not a LocationUpdate is ignored, so the adapter keeps its last known location.
        locationRepository
            .locationFlow()
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { result ->
                if (result is LocationRepository.Result.LocationUpdate) {
                    adapter.setUserLocation(result.location)
                }
            }.launchIn(lifecycleScope)
        // With the default STARTED state, rendering pauses while the screen is stopped and resumes
        // with the latest state when it starts again.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { state -> statePresenter(viewModel, binding, adapter, state, snackbar) }
            .launchIn(lifecycleScope)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search, menu)
        val item = menu.findItem(R.id.action_search)
        // The search icon is tinted with the theme's brand text color.
        item.icon =
            getDrawable(
                R.drawable.ic_search,
                resolveColor(R.attr.text_brand_primary, this),
            )
        val searchView = item.actionView as SearchView
        val searchEditFrame = searchView.findViewById<View>(androidx.appcompat.R.id.search_edit_frame)
        // The edit frame's side margins are cleared so the query text lines up with the toolbar
        // edge.
        searchEditFrame?.updateMargin(left = 0, right = 0)
        val searchViewText = searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text)
        // Only the left padding is cleared; the top, right and bottom padding keep their values.
        searchViewText?.setPadding(0, searchViewText.paddingTop, searchViewText.paddingRight, searchViewText.paddingBottom)
        // Removing the width cap lets the expanded search field span the full toolbar.
        searchView.maxWidth = Integer.MAX_VALUE
        searchView.queryHint = str(R.string.rewards_search_placeholder)
        searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    searchTerm = query
                    adapter.setFilter(query)
                    // Returning false leaves the SearchView's own submit handling in place. The
                    // filter is the same one already applied while typing.
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    searchTerm = newText
                    // The filter is applied on each keystroke, so the list narrows live. Clearing
                    // the text passes an empty string to the filter.
                    adapter.setFilter(newText)
                    return false
                }
            },
        )
        // Customize inner elements colors
        searchView.findChildrenByClass(TextView::class.java).forEach { textView ->
            textView.setTextColor(resolveInt(R.attr.text_brand_primary, this))
            textView.setHintTextColor(resolveInt(R.attr.text_brand_primary, this))
            // The field's text and hint are recolored, and the regular font is applied to every
            // TextView inside the search view.
            textView.typeface = ResourcesCompat.getFont(this, R.font.regular)
        }
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_search -> {
                // The click is consumed because the search action view handles its own expansion.
                // Other items go to the drawer base activity.
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
}
