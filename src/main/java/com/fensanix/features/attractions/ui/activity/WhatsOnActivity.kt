/*
 * Shows events and attractions in a two-tab pager with a search field in the action bar, all
 * driven by an EventsViewModel built from an injected factory. bindArguments stores an optional
 * starting tab, which bindUi applies after installing the pager, so it must run first. bindVm
 * collects the viewmodel state while the lifecycle is at least started. Each state clears queued
 * snackbars, may switch once to the attractions tab and shows any error. Text typed or submitted
 * in the menu's SearchView is passed straight to viewModel.search.
 */
package com.fensanix.features.attractions.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.events.R
import com.fensanix.events.databinding.ActivityWhatsOnBinding
import com.fensanix.events.di.eventsComponent
import com.fensanix.features.attractions.ui.fragment.AttractionsListFragment
import com.fensanix.features.attractions.ui.fragment.EventsListFragment
import com.fensanix.features.attractions.ui.viewmodel.EventsViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.findChildrenByClass
import com.fensanix.framework.util.getDrawable
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveInt
import com.fensanix.framework.util.showSnackbar
import com.fensanix.framework.util.updateMargin
import com.fensanix.locales.str
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class WhatsOnActivity : NavigationDrawerBaseActivity() {

    init {
        setTrackPage(true)
    }

    /**
     * Makes the switch to the attractions tab happen at most once per activity instance; as a
     * plain field it starts over as false whenever the activity is recreated.
     */
    private var hasConsideredStartIndex = false

    @Inject
    internal lateinit var viewModelFactory: EventsViewModel.Factory

    /**
     * The delegate is lazy, so viewModelFactory is only read on first access and must be injected
     * before the viewModel is first used.
     */
    private val viewModel: EventsViewModel by viewModels {
        StateViewModelFactory(
            viewModelFactory,
            this,
        )
    }

    // The activity itself is used for the component, not the passed context
    override val injector: (Context) -> Unit = { _: Context ->
        eventsComponent().attractionsComponent().inject(this)
    }

    override val binding by ActivityViewBindingPropertyDelegate(initializer = ActivityWhatsOnBinding::inflate)

    /**
     * -1 means no tab was requested, and bindUi ignores any value outside the adapter's range.
     */
    private var startIndex = -1

    override fun bindArguments(arguments: Bundle?) {
        // Both a missing bundle and a missing key give -1.
        startIndex = arguments?.getInt("extra.tab_index", -1) ?: -1
    }

    override fun bindUi() {
        val adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {

            // Only positions 0 and 1 are valid; getCount returning 2 keeps the pager from asking
            // for any other.
            override fun getItem(position: Int) = when (position) {
                0 -> EventsListFragment()
                1 -> AttractionsListFragment()
                else -> {
                    throw IndexOutOfBoundsException()
                }
            }

            override fun getPageTitle(position: Int) = when (position) {
                0 -> str(R.string.events_title)
                1 -> str(R.string.attractions_title)
                else -> ""
            }

            override fun getCount(): Int {
                return 2
            }
        }

        setTabPagerAdapter(binding.pager, adapter)

        // For example, 1 opens the attractions tab, while -1 or 5 leave the pager on its default
        // first tab.
        if (startIndex in 0 until adapter.count) {
            binding.pager.currentItem = startIndex
        }
    }

    override fun bindVm() {
        // Clearing the queue on every emission keeps snackbars from earlier states from piling up
        // before this state's error is shown.
        viewModel.state.flowWithLifecycle(lifecycle)
            .onEach { state ->
                SnackbarUtils.clearQueue()
                when {
                    // Fires only on the first finished load whose events are null or empty. Even
                    // if the caller asked for tab 0, it then moves to attractions without
                    // animation, and later empty states leave the tab alone.
                    !state.isLoading && (state.events.isNullOrEmpty() && !hasConsideredStartIndex) -> {
                        // Switch to the attractions tab once when there are no events
                        hasConsideredStartIndex = true
                        binding.pager.setCurrentItem(1, false)
                    }
                }

                state.error?.error?.showSnackbar(this@WhatsOnActivity)
            }
            .launchIn(lifecycleScope)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search, menu)

        menu.findItem(R.id.action_search).apply {
            icon = this@WhatsOnActivity.getDrawable(
                R.drawable.ic_search,
                resolveColor(R.attr.text_brand_primary, this@WhatsOnActivity)
            )

            val searchView = actionView as SearchView
            // Removes the SearchView's default side margins on the edit frame and the left padding
            // on the text field.
            searchView.findViewById<View>(androidx.appcompat.R.id.search_edit_frame)?.updateMargin(
                left = 0,
                right = 0
            )
            searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text)?.apply {
                setPadding(0, paddingTop, paddingRight, paddingBottom)
            }
            // Without this cap lifted, the SearchView would stay narrower than the toolbar.
            searchView.maxWidth = Int.MAX_VALUE
            searchView.queryHint = str(R.string.events_and_attractions_search_placeholder)
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    viewModel.search(query)
                    // Returning false leaves SearchView's own submit handling in place after the
                    // search is sent.
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Every keystroke starts a search, because no debouncing happens here.
                    viewModel.search(newText)
                    return false
                }
            })

            // Applies the brand colour and regular font to every TextView inside the SearchView,
            // including the query text and hint.
            searchView.findChildrenByClass(TextView::class.java)
                .forEach {
                    it.setTextColor(resolveInt(R.attr.text_brand_primary, this@WhatsOnActivity))
                    it.setHintTextColor(resolveInt(R.attr.text_brand_primary, this@WhatsOnActivity))
                    it.typeface = ResourcesCompat.getFont(
                        this@WhatsOnActivity,
                        R.font.regular,
                    )
                }
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Consumes the search item click so the superclass never handles it.
            R.id.action_search -> true
            else -> super.onOptionsItemSelected(item)
        }
    }
}
