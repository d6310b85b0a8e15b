/*
 * Shows a bottom sheet with an optional title, an optional body text and a close icon that
 * dismisses it. newInstance stores both strings in the arguments bundle. onViewCreated reads them
 * back through the title and body getters and passes each to setTextWithVisibility. The root view
 * gets 12 dip of top padding and is also handed to the base class for inset padding.
 */
package com.fensanix.core.ui.view.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.fensanix.core.ui.databinding.FragmentTextSheetBinding
import com.fensanix.framework.ui.BaseBottomSheetDialogFragment
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.setTextWithVisibility

class TextDialogFragment : BaseBottomSheetDialogFragment() {

  override val binding: FragmentTextSheetBinding by ViewBindingPropertyDelegate(this, FragmentTextSheetBinding::inflate)

  /**
   * Set only through newInstance, in the arguments, so they outlive a recreation.
   */
  private val title: String? get() = arguments?.getString("title")

  /**
   * Like title, this is read from the arguments on each access and is null when newInstance got no
   * body.
   */
  private val body: String? get() = arguments?.getString("body")

  // Inset type mask for the root padding
  override val insetPaddingViews: Map<Int, List<View>>
    get() = mapOf(
      4353 to
        listOf(
          binding.root,
        ),
    )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(binding.root) {
      updatePadding(top = 12.dip(requireContext()))
    }

    with(binding.iconClose) {
      isVisible = true
    }

    with(binding.title) {
      setTextWithVisibility(title)
    }

    with(binding.description) {
      setTextWithVisibility(body)
    }

    // The icon is forced visible above, so this listener can always be reached.
    binding.iconClose.setOnClickListener {
      dismiss()
    }
  }

  companion object {
    fun newInstance(
      title: String? = null,
      body: String? = null,
    ) = TextDialogFragment().apply {
      // Null values are still stored, so getString returns null for them, just as it would for a
      // missing key.
      arguments = bundleOf("title" to title, "body" to body)
    }
  }
}
