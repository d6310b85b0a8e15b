/*
 * Shows one coverage area's name and description in a map bottom sheet that sizes itself to its
 * content. newInstance stores the sheet, map and coverage and defers connect until attach. connect
 * configures the sheet behaviour, fills the texts and registers a layout listener and a state
 * callback. The layout listener keeps the collapsed height fitted to the title, and the callback
 * hides the texts while collapsed. onDestroyView unregisters both.
 */
package com.fensanix.features.coverage.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.fensanix.api.features.ticketing.coverage.Coverage
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.mapping.ui.fragment.ModalWindowFragment
import com.fensanix.moose.R
import com.fensanix.puffin.databinding.InfoCoverageDetailBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.bottomsheet.BottomSheetBehavior

class DetailModalWindowFragment : ModalWindowFragment() {

    override val binding: InfoCoverageDetailBinding by ViewBindingPropertyDelegate(this, InfoCoverageDetailBinding::inflate)

    private var coverage: Coverage? = null
    override var defaultExpand: Int = 3

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Always show large background
        view.setBackgroundResource(R.drawable.bottom_sheet_large_background)
    }

    override fun connect(bottomSheet: View, map: GoogleMap) {
        super.connect(bottomSheet, map)

        behavior.isFitToContents = true
        behavior.isHideable = false

        binding.rootContainer.addOnLayoutChangeListener(layoutListener)
        behavior.addBottomSheetCallback(sheetCallback)

        // Assigning layoutParams back, rather than only mutating them, makes the sheet view
        // request a new layout with the wrap-content height.
        with(bottomSheet.layoutParams) {
            bottomSheet.layoutParams = apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // A null coverage leaves the title empty, and setTextWithVisibility receives a null
        // description.
        binding.title.text = coverage?.name
        binding.description.setTextWithVisibility(coverage?.description)
    }

    // Hides the text while the sheet is collapsed
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Every state but STATE_COLLAPSED shows both texts.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            val titles = listOf(binding.title, binding.description)
            titles.forEach { it.visibility = if (newState != BottomSheetBehavior.STATE_COLLAPSED) View.VISIBLE else View.INVISIBLE }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * The peek height is recomputed on every layout pass: a 48 px title with 16 px top and bottom
     * padding gives a collapsed sheet 80 px tall.
     */
    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        behavior.peekHeight = binding.title.height
            .plus(binding.rootContainer.paddingTop)
            .plus(binding.rootContainer.paddingBottom)
    }

    override fun onDestroyView() {
        // Skips removal when the view was never initialised, so binding is not touched then.
        if (isViewInitialised()) {
            behavior.removeBottomSheetCallback(sheetCallback)
            binding.rootContainer.removeOnLayoutChangeListener(layoutListener)
        }

        super.onDestroyView()
    }

    companion object {

        fun newInstance(
            bottomSheet: View,
            map: GoogleMap,
            coverage: Coverage,
            attachCallback: () -> Unit = {}
        ): DetailModalWindowFragment {
            return DetailModalWindowFragment().apply {
                this.bottomSheet = bottomSheet
                this.map = map
                this@apply.coverage = coverage

                // connect reads this fragment's binding and behavior, so it runs from runOnAttach
                // instead of inside the factory.
                this.runOnAttach = {
                    connect(this.bottomSheet, this.map)
                }

                this.ignoreZoom = true
            }
        }
    }
}
