/*
 * Shows a FilterGroup in an expanded bottom sheet and reports Apply and Reset taps to the caller.
 * newInstance stores a copy of the group made through a Parcel. onSaveInstanceState and
 * onViewCreated carry that copy across recreation. bindUi wires the buttons and passes the binding
 * and the copy to FilterGroupSheetPresenter, which builds the option rows. Both callbacks receive
 * the sheet and its copy, so a caller can read the group and dismiss the sheet itself.
 */
package com.fensanix.core.ui.view.filter

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.view.View
import com.fensanix.core.ui.R
import com.fensanix.core.ui.databinding.FragmentFilterGroupBinding
import com.fensanix.framework.ui.BaseBottomSheetDialogFragment
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class FilterGroupBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    private val bindingDelegate = ViewBindingPropertyDelegate(this, FragmentFilterGroupBinding::inflate)
    override val binding by bindingDelegate

    /**
     * Set by newInstance or, after recreation, from saved state; reading it before either happens
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var filterGroup: FilterGroup
    private val presenter = FilterGroupSheetPresenter()

    /**
     * Both defaults do nothing, so taps are ignored until a caller assigns these. They are plain
     * fields, so after recreation they are back to these defaults.
     */
    var onFilterApply: (FilterGroupBottomSheetDialogFragment, FilterGroup) -> Unit = { _, _ -> }
    var onFilterReset: (FilterGroupBottomSheetDialogFragment, FilterGroup) -> Unit = { _, _ -> }
    private var actionStringRes = R.string.filtering_apply_filters
    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(4096 to listOf(binding.root))

    companion object {
        fun newInstance(filterGroup: FilterGroup, actionStringRes: Int? = null): FilterGroupBottomSheetDialogFragment {
            return FilterGroupBottomSheetDialogFragment().apply {
                // deep copy the group through a parcel so edits don't touch the caller's instance
                val parcel = Parcel.obtain().apply {
                    writeParcelable(filterGroup, 0)
                    setDataPosition(0)
                }
                // The copy is read back from position 0, and recycle runs only after that read.
                // checkNotNull throws IllegalStateException if nothing was read.
                val parcelableClone = checkNotNull(parcel.readParcelable<FilterGroup>(FilterGroup::class.java.classLoader))
                parcel.recycle()
                this.filterGroup = parcelableClone
                if (actionStringRes != null)
                    this.actionStringRes = actionStringRes
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This key must match the one read in onViewCreated.
        outState.putParcelable("filter", filterGroup)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A recreated fragment is built without newInstance, so this restore is what sets
        // filterGroup in that case.
        savedInstanceState?.getParcelable<FilterGroup>("filter")?.let {
            filterGroup = it
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val sheet = dialog.behavior
            // This is set once the dialog is shown, so the sheet opens fully.
            sheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun bindUi() {
        binding.close.setOnClickListener {
            dismiss()
        }
        binding.actionApply.setText(actionStringRes)
        binding.actionApply.setOnClickListener {
            onFilterApply(this@FilterGroupBottomSheetDialogFragment, filterGroup)
        }
        binding.actionReset.setOnClickListener {
            onFilterReset(this@FilterGroupBottomSheetDialogFragment, filterGroup)
        }

        presenter(binding, filterGroup)
    }
}
