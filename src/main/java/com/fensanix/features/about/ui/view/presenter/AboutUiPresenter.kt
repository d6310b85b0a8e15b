/*
 * Sets up the about list by attaching the adapter, a default animator and a vertical linear
 * layout, then adding two dividers that are chosen per position from view types. Type 0 acts as a
 * group break. For example, with types [0, 5, 5, 0, 7], a plain divider follows position 1, and
 * shadow separators follow positions 2 and 4.
 */
package com.fensanix.features.about.ui.view.presenter

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.fensanix.R
import com.fensanix.databinding.ActivityAboutBinding
import com.fensanix.features.about.ui.adapter.AboutAdapter
import com.fensanix.framework.util.context
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.view.divider.SomeDividerItemDecoration

/**
 * Implemented as a function type, so callers invoke it like a lambda with the binding and the
 * adapter.
 */
class AboutUiPresenter : (ActivityAboutBinding, AboutAdapter) -> Unit {

    override fun invoke(binding: ActivityAboutBinding, adapter: AboutAdapter) {
        val context = binding.context
        binding.aboutList.adapter = adapter
        with (binding.aboutList) {
            itemAnimator = DefaultItemAnimator()

            // Clears any earlier decorations, so running this again does not stack duplicate
            // dividers.
            removeAllItemDecorations()
            // The dividers below check positions against itemCount before reading the next type,
            // so the last row never reads past the end.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Plain divider between two consecutive non-zero-type items
            addItemDecoration(
                SomeDividerItemDecoration(
                    context!!,
                    DividerItemDecoration.VERTICAL,
                    visibleCondition = { view, _, adapter ->
                        adapter.getItemViewType(view) != 0 && view + 1 < adapter.itemCount && adapter.getItemViewType(view + 1) != 0
                    },
                )
            )
            // Shadow separator after the last non-zero-type item of a group or of the list
            addItemDecoration(
                SomeDividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL,
                    R.drawable.list_shadow_top_separator,
                    visibleCondition = { view, _, adapter ->
                        (adapter.getItemViewType(view) != 0 &&
                                (view + 1 < adapter.itemCount && adapter.getItemViewType(view + 1) == 0 ||
                                view == adapter.itemCount - 1))
                    }
                )
            )
        }
    }
}
