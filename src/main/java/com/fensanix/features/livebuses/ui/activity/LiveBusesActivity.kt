/*
 * Hosts the live buses screen: it injects through the live buses component, builds
 * LiveBusesViewModel from the intent extras, sets the title and up arrow, and collects the view
 * model's state.
 */
package com.fensanix.features.livebuses.ui.activity

import android.content.Context
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.livebuses.di.liveBusesComponent
import com.fensanix.features.livebuses.ui.viewmodel.LiveBusesViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityLiveBusesBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn

class LiveBusesActivity : BaseActivity() {

    @Inject
    internal lateinit var viewModelFactory: LiveBusesViewModel.Factory

    /**
     * viewModelFactory is lateinit, so this injection must run before the view model is first
     * read.
     */
    override val injector: (Context) -> Unit = { liveBusesComponent(it).inject(this) }

    /**
     * Built lazily on first access, so the factory and intent.extras are read only then.
     */
    private val viewModel: LiveBusesViewModel by viewModels {
        StateViewModelFactory(viewModelFactory, this, intent.extras)
    }

    override val binding: ActivityLiveBusesBinding by ActivityViewBindingPropertyDelegate(ActivityLiveBusesBinding::inflate)

    override fun bindUi() {
        setTitle(str(R.string.live_map_title_destinations))

        setDisplayUp(true)
    }

    override fun bindVm() {
        // Collection pauses below STARTED and resumes when the activity returns, with no action
        // attached to each value.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .launchIn(lifecycleScope)
    }
}
