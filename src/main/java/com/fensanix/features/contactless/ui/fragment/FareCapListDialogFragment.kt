/*
 * Shows a bottom sheet listing the fare caps of the contactless item held in the activity-scoped
 * ContactlessViewModel. The dialog injects its view-model factory through the injector hook and
 * shares the view model with its host activity. After the view is created, it binds a vertical
 * list to the adapter. It then replaces the adapter's items each time the view model emits a state
 * that has a single entry.
 */
package com.fensanix.features.contactless.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.features.contactless.ui.adapter.FareCapListAdapter
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseBottomSheetDialogFragment
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.puffin.databinding.FragmentFarecapListModalBinding
import com.fensanix.puffin.di.puffinComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FareCapListDialogFragment : BaseBottomSheetDialogFragment() {

    @Inject
    internal lateinit var viewModelFactory: ContactlessViewModel.Factory

    companion object {
        fun newInstance() = FareCapListDialogFragment()
    }

    /**
     * This view model is scoped to the host activity, so this sheet reads the same instance as
     * other screens of that activity. The factory lambda runs only when no instance exists yet,
     * and it relies on viewModelFactory having been injected first.
     */
    private val viewModel: ContactlessViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this, arguments)
    }

    override val binding: FragmentFarecapListModalBinding by ViewBindingPropertyDelegate(this, FragmentFarecapListModalBinding::inflate)

    private val adapter = FareCapListAdapter()

    override val injector: (Context) -> Unit = { context ->
        val contactlessComponent = context.puffinComponent().contactlessComponent()
        contactlessComponent.inject(this)
    }

    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(4353 to listOf(binding.list))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            list.adapter = adapter
            list.layoutManager = LinearLayoutManager(requireContext())
        }

        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                val single = state.single ?: return@onEach
                adapter.items = single.fareCaps
            }
            .launchIn(lifecycleScope)
    }
}
