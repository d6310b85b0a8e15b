/*
 * Shows a bottom sheet of contactless actions and reports the tapped one to a callback set by
 * newInstance. The sheet only offers the choices and does not act on them itself. Whether the
 * linked-FAQ and export rows are visible is read once, from the shared activity-scoped view
 * model's current state, when the view is created. Later state changes therefore do not update
 * those rows.
 */
package com.fensanix.features.contactless.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseBottomSheetDialogFragment
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentContactlessMenuBinding
import com.fensanix.puffin.di.puffinComponent
import javax.inject.Inject

class MenuDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Each value matches one menu row, and Export is only sent when a selected source exists.
     */
    enum class Action {
        Export,
        HelpAndFAQ,
        LinkedFAQ,
        Delete
    }

    @Inject
    internal lateinit var viewModelFactory: ContactlessViewModel.Factory

    companion object {
        fun newInstance(actionSelected: (Action) -> Unit) =
            MenuDialogFragment().apply {
                this.actionSelected = actionSelected
            }
    }

    private val viewModel: ContactlessViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this, arguments)
    }

    override val binding: FragmentContactlessMenuBinding by ViewBindingPropertyDelegate(this, FragmentContactlessMenuBinding::inflate)
    /**
     * Set by newInstance; each row's click listener invokes it with that row's action.
     */
    lateinit var actionSelected: (Action) -> Unit

    override val injector: (Context) -> Unit = { context ->
        val contactlessComponent = context.puffinComponent().contactlessComponent()
        contactlessComponent.inject(this)
    }

    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(4353 to listOf(binding.root))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            actionHelp.setOnClickListener { actionSelected(Action.HelpAndFAQ) }

            actionLinked.isVisible = viewModel.viewState.single?.linkedFaqLink != null
            actionLinked.setOnClickListener { actionSelected(Action.LinkedFAQ) }

            actionDelete.setOnClickListener { actionSelected(Action.Delete) }

            // Export starts hidden and shows only when a source is selected and the export link is
            // non-empty. For example, a selected source with an empty link keeps the row hidden
            // but still attaches its listener.
            actionExport.isVisible = false
            if (viewModel.viewState.single?.selectedSource != null) {
                actionExport.text = str(R.string.contactless_menu_export_history)
                actionExport.setOnClickListener { actionSelected(Action.Export) }
                actionExport.isVisible =
                    !viewModel.viewState.single?.exportLink.isNullOrEmpty()
            }
        }
    }
}
