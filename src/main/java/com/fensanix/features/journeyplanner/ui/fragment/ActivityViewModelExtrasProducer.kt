/*
 * Supplies view-model creation extras, using the given producer when one is passed and otherwise
 * the hosting activity's default extras.
 */
package com.fensanix.features.journeyplanner.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisFragment: Fragment
) : (() -> CreationExtras) {
  override fun invoke(): CreationExtras =
      extrasProducer?.invoke() ?: thisFragment.requireActivity().defaultViewModelCreationExtras
}
