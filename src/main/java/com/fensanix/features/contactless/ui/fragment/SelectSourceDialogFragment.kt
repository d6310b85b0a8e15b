/*
 * Shows a bottom sheet driven by the activity-scoped ContactlessViewModel: each state emission
 * rebuilds one tappable row per funding source and shows the FAQ link only while a linked FAQ link
 * is present. A tap passes an Action to actionSelected, and then the sheet dismisses itself.
 */
package com.fensanix.features.contactless.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.features.ticketing.contactless.FundingSource
import com.fensanix.core.ui.CardFormatHelper
import com.fensanix.core.ui.drawableRes
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseBottomSheetDialogFragment
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.puffin.databinding.FragmentSelectSourceBinding
import com.fensanix.puffin.databinding.ListSelectCardBinding
import com.fensanix.puffin.di.puffinComponent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

/** Bottom sheet listing the contactless funding sources to pick from, with an optional FAQ link */
class SelectSourceDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * The callback lives only on this instance and not in the arguments, so callers must build
         * the sheet here to have it set.
         */
        fun newInstance(actionSelected: (Action) -> Unit): SelectSourceDialogFragment {
            return SelectSourceDialogFragment().apply {
                this.actionSelected = actionSelected
            }
        }
    }

    sealed class Action {
        data class SelectSource(val source: FundingSource): Action()
        data object LinkedFAQ : Action()
    }

    /**
     * Injects viewModelFactory, which must be set before viewModel is first read.
     */
    override val injector = { context: Context ->
        context
            .puffinComponent()
            .contactlessComponent()
            .inject(this)
    }

    lateinit var actionSelected: (Action) -> Unit

    @Inject
    internal lateinit var viewModelFactory: ContactlessViewModel.Factory

    override val binding: FragmentSelectSourceBinding by
        ViewBindingPropertyDelegate(this, FragmentSelectSourceBinding::inflate)

    /**
     * Activity scope shares one ContactlessViewModel with the host activity; the factory also
     * receives this fragment's arguments.
     */
    private val viewModel: ContactlessViewModel by activityViewModels(
        factoryProducer = {
            StateViewModelFactory(
                viewModelFactory,
                this,
                arguments,
            )
        },
    )

    /**
     * This is a getter, so binding is read on each access rather than when the fragment is built.
     */
    override val insetPaddingViews: Map<Int, List<View>> get() =
        mapOf(
            4353 to listOf(binding.contentContainer),
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.state
            .onEach {
                binding.linkFaq.isVisible = it.single?.linkedFaqLink != null
                // A null single or null fundingSources keeps the existing rows, while any list,
                // even an empty one, replaces them.
                it.single?.fundingSources?.let { populateCards(it) }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.linkFaq.apply {
            // Sets visibility straight away from the current state, before the flow's first
            // emission runs.
            isVisible = viewModel.viewState.single?.linkedFaqLink != null
            setOnClickListener {
                actionSelected(Action.LinkedFAQ)
                dismiss()
            }
        }
    }


    private fun populateCards(cards: List<FundingSource>) {
        // Clearing first stops rows from piling up: two emissions of three sources leave three
        // rows, not six.
        binding.cardsContainer.removeAllViews()
        cards.forEach { source ->
            val card = ListSelectCardBinding.inflate(layoutInflater, binding.root, false)
            card.cardDetails.text = CardFormatHelper.formatContactlessCardName(source)
            card.cardIcon.setImageResource(source.scheme.drawableRes())
            card.statusBubble.isVisible = false
            binding.cardsContainer.addView(card.root)
            card.root.setOnClickListener {
                // The callback runs before dismiss.
                actionSelected(Action.SelectSource(source))
                dismiss()
            }
        }
    }
}
