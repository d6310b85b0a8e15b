/*
 * Shows the search screen's list of lines, filtered by the search term, with an empty view when
 * nothing matches. bindUi attaches the adapter, layout manager and two row decorations. bindVm
 * collects three flows from the activity-scoped SearchViewModel: state and linesFlow push the term
 * or new entities into the adapter and redraw it, while favourites updates the adapter's favourite
 * list. onResume asks the view model to refresh lines each time the fragment returns to the
 * foreground.
 */
package com.fensanix.features.search.ui.fragment

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.network.lines.asJNetworkChange
import com.fensanix.features.lines.ui.adapter.LinesAdapter
import com.fensanix.features.lines.ui.adapter.viewholder.LineViewHolder
import com.fensanix.features.search.ui.viewmodel.SearchViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.view.divider.BottomShadowDivider
import com.fensanix.framework.view.divider.SomeDividerItemDecoration
import com.fensanix.moose.databinding.FragmentSearchLinesBinding
import com.fensanix.moose.di.mooseComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LinesListFragment : BaseFragment() {

  /**
   * Must run before viewModel is first read, because the factory lambda reads the lateinit
   * viewModelFactory.
   */
  override val injector: (Context) -> Unit = { context ->
    context.mooseComponent().searchComponent().inject(this)
  }

  // Shared with the hosting activity so all search tabs see the same state
  private val viewModel: SearchViewModel by activityViewModels {
    StateViewModelFactory(viewModelFactory, this)
  }

  override val binding: FragmentSearchLinesBinding by ViewBindingPropertyDelegate(this, FragmentSearchLinesBinding::inflate)

  @Inject
  internal lateinit var viewModelFactory: SearchViewModel.Factory

  override val insetPaddingViews: Map<Int, List<View>>
    get() = mapOf(4096 to listOf(binding.lines))

  /**
   * Created once per fragment instance, so it outlives view recreation; bindUi reattaches it to
   * each new RecyclerView.
   */
  private val adapter = LinesAdapter()

  override fun onResume() {
    super.onResume()
    viewModel.refreshLines()
  }

  override fun bindUi() {
    binding.lines.adapter = adapter
    binding.lines.layoutManager = LinearLayoutManager(requireContext())
    // Clearing first keeps decorations from stacking if bindUi runs again on the same list.
    binding.lines.removeAllItemDecorations()
    // This divider and the shadow below use opposite isEndOfSubList checks, so each LineViewHolder
    // row gets exactly one of them and other rows get neither.
    binding.lines.addItemDecoration(
      SomeDividerItemDecoration(
        context = requireContext(),
        orientation = RecyclerView.VERTICAL,
        -1,
        visibleCondition = { position, viewHolder, _ -> viewHolder is LineViewHolder && !adapter.isEndOfSubList(position) }
      )
    )
    binding.lines.addItemDecoration(
      BottomShadowDivider(
        context = requireContext(),
        visibleCondition = { position, viewHolder, _ -> viewHolder is LineViewHolder && adapter.isEndOfSubList(position) }
      )
    )
  }

  override fun bindVm() {
    // Collected only while the fragment is RESUMED, restarting after each resume.
    viewModel.state
      .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
      .onEach { state ->
        adapter.filterText = state.term
        adapter.notifyListSetChanged()

        // An empty filter result, with itemCount 0, hides the list and shows emptyView.
        binding.lines.isVisible = adapter.itemCount > 0
        binding.emptyView.isVisible = adapter.itemCount == 0
      }
      .launchIn(lifecycleScope)

    // Tied to the view lifecycle, with the default minimum state.
    viewModel.favourites
      .flowWithLifecycle(viewLifecycleOwner.lifecycle)
      .onEach { favourites ->
        adapter.favourites = ArrayList(favourites.lines)
      }
      .launchIn(viewLifecycleOwner.lifecycleScope)

    viewModel.linesFlow
      .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
      .onEach { entities ->
        entities?.let {
          adapter.items = ArrayList(entities)
          // Entities without an operator are skipped; if two operators share a code, the last one
          // wins.
          adapter.operators = entities
            .mapNotNull { it.embeds.operator }
            .associateBy { it.code }

          // A null changes list maps to an empty list, so every entity has an entry.
          adapter.changes = entities.associateWith { entity ->
            entity.embeds.changes?.map { it.asJNetworkChange() } ?: emptyList()
          }
          // Applies the term already typed to the new list.
          adapter.filterText = viewModel.searchTerm
          adapter.notifyListSetChanged()
        }

        // Still runs on a null emission, updating visibility from the adapter's existing items.
        binding.lines.isVisible = adapter.itemCount > 0
        binding.emptyView.isVisible = adapter.itemCount == 0
      }
      .launchIn(lifecycleScope)
  }
}
