/*
 * An Android screen whose toolbar holds a full-width SearchView: every submitted or edited query
 * goes to SearchViewModel, and any error in the view model's state appears as a snackbar. Launch
 * extras can set the hint text resource and a starting term. That term is searched once in bindVm
 * and then cleared, while the view model's searchTerm refills the field each time the menu is
 * built. Closing the search view ends the activity, and both entry and exit use the same fade
 * animations.
 */
package com.fensanix.features.omni_search.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.omni_search.R
import com.fensanix.features.omni_search.databinding.ActivityOmniSearchBinding
import com.fensanix.features.omni_search.di.searchComponent
import com.fensanix.features.omni_search.ui.viewmodel.SearchViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.findChildrenByClass
import com.fensanix.framework.util.resolveInt
import com.fensanix.framework.util.showSnackbar
import com.fensanix.framework.util.updateMargin
import com.fensanix.locales.str
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchActivity : BaseActivity() {

    override val binding by ActivityViewBindingPropertyDelegate(ActivityOmniSearchBinding::inflate)

    override val injector: (Context) -> Unit = { searchComponent().inject(this) }

    @Inject
    internal lateinit var viewModelFactory: SearchViewModel.Factory
    /**
     * The factory also receives intent.extras, so the view model sees the same launch arguments as
     * bindArguments.
     */
    private val viewModel: SearchViewModel by viewModels { StateViewModelFactory(viewModelFactory, this, intent.extras) }

    /**
     * A value of 0 means no hint is set (see the takeIf check when the menu is built).
     */
    private var placeholder = R.string.search_hint_destination
    private var prefilled = ""
    var menu: SearchView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
    }

    override fun bindUi() {
        setDisplayUp(true)
    }

    override fun bindArguments(args: Bundle?) {
        super.bindArguments(args)
        // A missing key or a null bundle keeps the current value.
        placeholder = args?.getInt("search.placeholder", placeholder) ?: placeholder
        prefilled = args?.getString("search.term") ?: prefilled
    }

    override fun bindVm() {
        // Clearing prefilled after the search stops later bindVm calls from running it again.
        if (prefilled.isNotBlank()) {
            viewModel.search(prefilled)
            prefilled = ""
        }
        // flowWithLifecycle collects only while the lifecycle is at least STARTED, so snackbars
        // appear only while the screen is visible.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { it.error?.error?.showSnackbar(snackbar) }
            .launchIn(lifecycleScope)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.always_search, menu)
        // Returning false when the item has no SearchView means the menu is not shown.
        this.menu = (menu?.findItem(R.id.action_search)?.actionView as? SearchView) ?: return false

        with(this.menu!!) {
            findViewById<View>(R.id.search_edit_frame)?.updateMargin(left = 0, right = 0)

            findViewById<View>(R.id.search_src_text)?.let {
                it.setPadding(0, it.paddingTop, it.paddingRight, it.paddingBottom)
            }

            // Lifts the default width cap so the field spans the whole toolbar.
            maxWidth = Integer.MAX_VALUE

            isIconified = false
            placeholder.takeIf { it != 0 }?.let { queryHint = str(it) }
            findViewById<View>(R.id.search_close_btn)?.visibility =
                if (viewModel.searchTerm.isNotBlank()) View.VISIBLE else View.GONE
            // This runs before the text listener is attached, so restoring the term does not start
            // another search.
            if (viewModel.searchTerm.isNotBlank()) setQuery(viewModel.searchTerm, false)
            // Returning true consumes the close event, so the activity finishes instead of the
            // view collapsing.
            setOnCloseListener {
                finish()
                true
            }
            setOnQueryTextListener(object : SearchView.OnQueryTextListener{
                override fun onQueryTextSubmit(query: String): Boolean {
                    viewModel.search(query)
                    return true
                }
                // Every edit is forwarded, including clearing to blank, which also hides the close
                // button.
                override fun onQueryTextChange(newText: String): Boolean {
                    findViewById<View>(R.id.search_close_btn)?.visibility =
                        if (newText.isNotBlank()) View.VISIBLE else View.GONE
                    viewModel.search(newText)
                    return true
                }
            })

            // Applies the brand colour and regular font to both text and hint of every TextView
            // inside the SearchView.
            findChildrenByClass(TextView::class.java).forEach {
                it.setTextColor(R.attr.text_brand_primary.resolveInt(this@SearchActivity))
                it.setHintTextColor(R.attr.text_brand_primary.resolveInt(this@SearchActivity))
                it.typeface = ResourcesCompat.getFont(this@SearchActivity, R.font.regular)

            }
        }
        return true
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
    }

}
