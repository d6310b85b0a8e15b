/*
 * Shows a terms text screen. bindArguments takes the terms link and title from the arguments, and
 * onSaveInstanceState writes them back under the same keys. bindVm shows a progress view and loads
 * the text through TermsRepository on the lifecycle scope. It then shows the text, or closes the
 * screen if the load fails. ViewStateDelegate switches between three numbered states, and each
 * state decides which views are shown.
 */
package com.fensanix.features.terms.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fensanix.api.ApiResponse
import com.fensanix.features.terms.api.repository.TermsRepository
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.ViewStateDelegate
import com.fensanix.framework.util.viewState
import com.fensanix.framework.util.views
import com.fensanix.framework.util.whenActive
import com.fensanix.user.databinding.ActivityTermsBinding
import com.fensanix.user.di.userComponent
import javax.inject.Inject
import kotlinx.coroutines.launch

class ViewTermsActivity : BaseActivity() {

    init {
        trackPage = true
    }

    /**
     * Link of the terms to load. When it is null, the no-argument getTerms call loads the default
     * terms instead.
     */
    private var termsHref: String? = null

    @Inject
    internal lateinit var termsRepo: TermsRepository

    override val injector: (Context) -> Unit = {
        userComponent(this).termsComponent().inject(this)
    }

    override val binding: ActivityTermsBinding by ActivityViewBindingPropertyDelegate(ActivityTermsBinding::inflate)

    private val viewDelegate by lazy { ViewStateDelegate(this) }

    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(4353 to listOf(binding.termsTextContainer))

    override fun bindArguments(args: Bundle?) {
        termsHref = args?.getString("terms.href")
        args?.getString("terms.title")?.let { title = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys match the ones bindArguments reads.
        outState.putString("terms.href", termsHref)
        outState.putString("terms.title", title.toString())
    }

    override fun bindUi() {
        setDisplayUp(true)

        // States are keyed by number: 4 shows the progress view, 1 shows the text container, and 2
        // finishes the activity once it becomes active.
        viewDelegate.states[4] = viewState {
            views {
                arrayListOf<View>(binding.progress)
            }
        }

        viewDelegate.states[1] = viewState {
            views {
                arrayListOf<View>(binding.termsTextContainer)
            }
        }

        viewDelegate.states[2] = viewState {
            whenActive {
                finish()
            }
        }

    }

    override fun bindVm() {
        // Show progress before the request starts, so the screen is never blank while loading.
        viewDelegate.setState(4)

        lifecycleScope.launch {
            // The block runs while the activity is at least CREATED and is cancelled when it is
            // destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Fall back to the default terms when no link was given or it could not be loaded
                val resp = termsHref?.let { termsRepo.getTerms(it) } ?: termsRepo.getTerms()
                // Any non-success response leads to state 2, which closes the screen.
                if (resp is ApiResponse.Success) {
                    binding.termsText.text = resp.data.text
                    viewDelegate.setState(1)
                } else {
                    viewDelegate.setState(2)
                }
            }
        }
    }
}
