/*
 * Shows the search screen: bindArguments copies the intent extras into fields, bindUi uses
 * showTabs and showTimetables to set up the pager, bindVm runs any prefilled term once and shows
 * state errors in a snackbar, and onCreateOptionsMenu builds the toolbar SearchView that forwards
 * each typed or submitted query to SearchViewModel.search. bindUi and bindVm need bindArguments to
 * have run first, or they see only the field defaults. Opening and closing both use the same fade
 * animation pair.
 */
package com.fensanix.features.search.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.fensanix.features.search.di.SearchUiModule
import com.fensanix.features.search.ui.adapter.SearchFragmentAdapter
import com.fensanix.features.search.ui.viewmodel.SearchViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.findChildrenByClass
import com.fensanix.framework.util.resolveInt
import com.fensanix.framework.util.showSnackbar
import com.fensanix.framework.util.updateMargin
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivitySearchBinding
import com.fensanix.moose.di.mooseComponent

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Hosts the search pager together with a search field in the toolbar.
 */
class SearchActivity : BaseActivity() {

    @Inject
    internal lateinit var viewModelFactory: SearchViewModel.Factory

    override val binding: ActivitySearchBinding by ActivityViewBindingPropertyDelegate(ActivitySearchBinding::inflate)
    
    override val injector: (Context) -> Unit = {
        it.mooseComponent().searchComponent().inject(this)
    }

    /**
     * Created lazily, so injector must have filled viewModelFactory before the first access.
     */
    private val viewModel: SearchViewModel by viewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    private var placeholder: Int = R.string.search_hint_destination

    // For deep link or direct search
    private var prefilled: String = ""

    /**
     * Decides in bindUi whether the adapter goes through setTabPagerAdapter or is set directly on
     * the pager.
     */
    private var showTabs: Boolean = true

    // Read from the launch arguments
    var showPlaces: Boolean = true
    var showTimetables: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied right after creation so the screen opens with the fade pair.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
    }

    override fun bindUi() {
        val ctx = this
        setDisplayUp(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Hides the toolbar's first child only when it is a text view, so no title text shows next
        // to the search field.
        if (toolbar?.get(0) is AppCompatTextView) {
            toolbar?.get(0)?.isVisible = false
        }

        val adapter = SearchFragmentAdapter(supportFragmentManager, showTimetables)

        if (showTabs) {
            // Pager with tabs
            ctx.setTabPagerAdapter(binding.viewPager, adapter)
        } else {
            // Pager without tabs
            binding.viewPager.adapter = adapter
        }
    }

    override fun bindArguments(args: Bundle?) {
        super.bindArguments(args)
        // The current value is the fallback for a missing key and for null args; 0 means no hint
        // is set in onCreateOptionsMenu.
        placeholder = args?.getInt("search.placeholder", placeholder) ?: placeholder
        prefilled = args?.getString("search.term") ?: prefilled
        showTabs = args?.getBoolean(SearchUiModule.config_include_tabs, showTabs) ?: showTabs
        showPlaces = args?.getBoolean(SearchUiModule.config_include_places, showPlaces) ?: showPlaces
        showTimetables = args?.getBoolean(SearchUiModule.config_include_timetables, showTimetables) ?: showTimetables
    }

    override fun bindVm() {
        if (prefilled.isNotBlank()) {
            viewModel.search(prefilled)
            // Cleared after the search so a later bindVm call does not search the same term again.
            prefilled = ""
        }
        // flowWithLifecycle collects only while the lifecycle is at least STARTED, so no snackbar
        // is shown while the screen is stopped.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                state.error?.error?.showSnackbar(snackbar)
            }
            .launchIn(lifecycleScope)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.always_search, menu)
        val searchMenuItem = menu?.findItem(R.id.action_search)
        // Returning false leaves the menu hidden when the action view is not a SearchView.
        val searchView = searchMenuItem?.actionView as? SearchView ?: return false

        // Remove horizontal margin on the search edit frame
        searchView.findViewById<View>(R.id.search_edit_frame)?.updateMargin(left = 0, right = 0)

        // Remove start padding on the search text
        searchView.findViewById<View>(R.id.search_src_text)?.run {
            setPadding(0, paddingTop, paddingRight, paddingBottom)
        }

        // Make the search view using the full toolbar width
        searchView.maxWidth = Int.MAX_VALUE

        // Always start with the search field expanded!
        searchView.isIconified = false

        if (placeholder != 0) {
            searchView.queryHint = str(placeholder)
        }

        // Only show the close button when there is a search term
        val close = searchView.findViewById<View>(R.id.search_close_btn)
        close?.isVisible = viewModel.searchTerm.isNotBlank()

        // If we already have an existing search term that hasn't been cleared - show it.
        if (viewModel.searchTerm.isNotBlank()) {
            // Passing false restores the text without submitting, and because the query listener
            // is attached only further down, this restore does not call viewModel.search again.
            searchView.setQuery(viewModel.searchTerm, false)
        }

        // Closing the search field closes the screen.
        searchView.setOnCloseListener {
            finish()
            // Returning true consumes the close, so SearchView does not also run its own
            // clear-and-collapse handling.
            true
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.search(query)
                return true
            }
            // Searches on every text change, including a change to an empty string, and keeps the
            // close button in step with the text.
            override fun onQueryTextChange(newText: String): Boolean {
                val close = searchView.findViewById<View>(R.id.search_close_btn)
                close?.isVisible = newText.isNotBlank()
                viewModel.search(newText)
                return true
            }
        })

        // Every TextView inside the SearchView, the query field included, gets the brand colour
        // for both text and hint, plus the regular font.
        searchView.findChildrenByClass(TextView::class.java).forEach {
            it.setTextColor(resolveInt(R.attr.text_brand_primary, this))
            it.setHintTextColor(resolveInt(R.attr.text_brand_primary, this))
            it.typeface = ResourcesCompat.getFont(this, R.font.regular)
        }

        return true
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the fade pair also plays when the screen closes, including
        // through the close listener above.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
    }
}
