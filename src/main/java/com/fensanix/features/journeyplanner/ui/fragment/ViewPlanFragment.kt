/*
 * Hosts a paged list and map whose tabs are drawn in the activity's shared tab layout. bindUi
 * returns the pager to the first page, installs a new adapter, and re-creates the tab mediator and
 * page callback; unbindUi detaches both. bindVm listens for view model actions and moves to the
 * map page when a step is viewed.
 */
package com.fensanix.features.journeyplanner.ui.fragment

import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.fensanix.features.journeyplanner.di.journeyPlannerComponent
import com.fensanix.features.journeyplanner.ui.adapter.ViewPlanHostAdapter
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel
import com.fensanix.features.journeyplanner.ui.viewmodel.ViewAction
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentJourneyPlannerPlanBinding
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ViewPlanFragment : BaseFragment() {

  @Inject
  internal lateinit var viewModelFactory: JourneyPlannerViewModel.Factory

  override val binding: FragmentJourneyPlannerPlanBinding by ViewBindingPropertyDelegate(
    this,
    FragmentJourneyPlannerPlanBinding::inflate
  )
  override val injector: (Context) -> Unit = { context ->
    context.journeyPlannerComponent().inject(this)
  }
  private val viewModel: JourneyPlannerViewModel by activityViewModels {
    StateViewModelFactory(
      viewModelFactory,
      this,
      arguments
    )
  }

  private var tabLayoutMediator: TabLayoutMediator? = null

  private val pageListener = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      // Swiping is enabled only on page 0; on any other page, horizontal drags do not change pages
      // and the tabs must be used.
      binding.pager.isUserInputEnabled = position == 0
    }
  }

  override fun unbindUi() {
    binding.pager.unregisterOnPageChangeCallback(pageListener)
    tabLayoutMediator?.detach()
    // Nulling the mediator makes a repeated unbind a no-op for it.
    tabLayoutMediator = null
  }

  override fun bindUi() {
    // Reset pager
    binding.pager.setCurrentItem(0, false)
    // Keeps pages up to two positions from the current one alive, so switching pages does not
    // recreate them.
    binding.pager.offscreenPageLimit = 2
    // Adapter
    binding.pager.adapter = ViewPlanHostAdapter(this)

    // Tab layout mediator
    tabLayoutMediator?.detach()
    // Any previous mediator is detached first so only one drives the activity's tab layout; the !!
    // throws if the activity has no tab layout, and positions past 1 get an empty label.
    tabLayoutMediator = TabLayoutMediator(baseActivity.tablayout!!, binding.pager) { tab, position ->
      tab.text = when (position) {
        0 -> str(R.string.jp_list_title)
        1 -> str(R.string.map_title)
        else -> ""
      }
    }.also { it.attach() }

    // Unregistering first stops a repeated bindUi from registering the same callback twice.
    binding.pager.unregisterOnPageChangeCallback(pageListener)
    binding.pager.registerOnPageChangeCallback(pageListener)
  }

  override fun bindVm() {
    // A ViewStep action scrolls to the map only from the list page; any other action is ignored.
    viewModel.action
      .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle)
      .onEach { action ->
        when (action) {
          is ViewAction.ViewStep -> {
            // Scroll to map page
            if (binding.pager.currentItem == 0) binding.pager.setCurrentItem(1, true)
          }

          else -> {}
        }
      }
      .launchIn(viewLifecycleOwner.lifecycleScope)
  }
}
