/*
 * Shows a searchable list of lines in a dialog where each line can be marked or unmarked as a
 * favourite. Each edit to the filter field goes to the view model's search, and each state it
 * emits is handed to the presenter along with the binding, adapter and snackbar to render. The
 * host wires in behaviour through the two callback properties, which must be assigned before the
 * view is created because the favourite callback is copied into the adapter then.
 */
package com.fensanix.features.explore.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.features.network.lines.Line
import com.fensanix.features.explore.di.exploreComponent
import com.fensanix.features.explore.ui.dialog.adapter.LineSelectionAdapter
import com.fensanix.features.explore.ui.view.presenter.LineDialogPresenter
import com.fensanix.features.explore.ui.viewmodel.LineSelectionViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseDialogFragment
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.alpha
import com.fensanix.framework.util.hideKeyboard
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.setup
import com.fensanix.framework.view.TextWatcherWrapper
import com.fensanix.moose.R
import com.fensanix.moose.databinding.DialogFavouriteLinesBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LineSelectionDialogFragment : BaseDialogFragment() {

    override val binding: DialogFavouriteLinesBinding by ViewBindingPropertyDelegate(this, DialogFavouriteLinesBinding::inflate)

    @Inject
    internal lateinit var presenter: LineDialogPresenter
    @Inject
    internal lateinit var adapter: LineSelectionAdapter
    @Inject
    internal lateinit var viewModelFactory: LineSelectionViewModel.Factory
    private val viewModel: LineSelectionViewModel by viewModels {
        StateViewModelFactory(viewModelFactory, this, arguments)
    }

    /**
     * The injected fields are lateinit, so reading any of them before this injection has run
     * throws.
     */
    override val injector: (Context) -> Unit = {
        it.exploreComponent().inject(this)
    }

    /**
     * Both defaults do nothing; favouriteCallback is read only once in onViewCreated, so
     * reassigning it afterwards does not reach the adapter.
     */
    var favouriteCallback: (line: Line, isFavourite: Boolean) -> Unit = { _, _ -> }
    var dismissListener: () -> Unit = { }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycler.setup(requireContext(), adapter)

        with(binding.filterText) {
            imeOptions = EditorInfo.IME_ACTION_GO
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    // Search already runs on every edit, so GO only closes the keyboard and
                    // returns true to consume the action; other actions get default handling.
                    EditorInfo.IME_ACTION_GO -> {
                        binding.filterText.hideKeyboard()
                        true
                    }
                    else -> false
                }
            }
            addTextChangedListener(object : TextWatcherWrapper() {
                override fun afterTextChanged(s: Editable?) {
                    binding.actionClear.isVisible = s.toString().isNotBlank()
                    // A null Editable becomes an empty query rather than failing.
                    viewModel.search(s?.toString().orEmpty())
                }
            })
        }

        binding.doneButton.setOnClickListener { dismiss() }
        // Nulling the text fires afterTextChanged, which runs an empty search.
        binding.actionClear.setOnClickListener { binding.filterText.text = null }

        adapter.favouriteCallback = favouriteCallback

        (binding.filterText.parent as View).requestFocus()
        binding.filterText.setHintTextColor(
            R.attr.text_brand_primary
                .resolveColor(requireContext())
                .alpha(175)
        )

        // Together with moving focus to the field's parent, this keeps the keyboard closed when
        // the dialog opens.
        binding.filterText.hideKeyboard()

        // Collection runs only while the view lifecycle is at least STARTED and ends with the
        // view.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { presenter(viewModel, binding, it, adapter, snackbar) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, not only the done button.
        dismissListener()
    }
}
