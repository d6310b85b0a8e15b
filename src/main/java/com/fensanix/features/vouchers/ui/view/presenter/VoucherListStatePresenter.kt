/*
 * Draws one vouchers ViewState onto the fragment's views. It first resets the list, empty view and
 * gift button, and shows only the progress bar while loading. On success it fills the adapter and
 * shows either the list or the empty view. On error it shows the error wall and a snackbar, and
 * both use the same retry action that calls loadVouchers.
 */
package com.fensanix.features.vouchers.ui.view.presenter

import android.view.View
import androidx.core.view.isVisible
import com.fensanix.core.ui.view.ErrorWallView
import com.fensanix.features.vouchers.ui.adapter.VoucherListAdapter
import com.fensanix.features.vouchers.ui.viewmodel.ViewState
import com.fensanix.features.vouchers.ui.viewmodel.VouchersViewModel
import com.fensanix.framework.util.showSnackbar
import com.fensanix.puffin.databinding.FragmentVouchersBinding
import kotlin.jvm.functions.Function5

class VoucherListStatePresenter : Function5<
        VouchersViewModel,
        FragmentVouchersBinding,
        VoucherListAdapter,
        ViewState,
        View,
        Unit> {
    override fun invoke(
        viewModel: VouchersViewModel,
        binding: FragmentVouchersBinding,
        adapter: VoucherListAdapter,
        state: ViewState,
        snackbar: View
    ): Unit = binding.run {
        progressBar.isVisible = state.isLoading
        // These views are hidden first so that content from the previous state never stays on
        // screen.
        recyclerGroup.isVisible = false
        empty.isVisible = false
        buyGift.isVisible = false
        // While loading, the progress bar is the only one of these views that can be visible.
        if (state.isLoading) return
        if (state.error == null) {
            // The adapter gets a new ArrayList copied from the state rather than the state's own
            // list.
            adapter.items = ArrayList(state.vouchers)
            // Only one of these two views is shown: zero vouchers shows the empty view, and three
            // vouchers shows the list.
            empty.isVisible = adapter.itemCount == 0
            recyclerGroup.isVisible = adapter.itemCount > 0

            // The gift button appears after every successful load, even when there are no
            // vouchers.
            buyGift.isVisible = true
        } else {
            // Retry: show the loader again and reload the vouchers
            val ctaAction = { _: View ->
                progressBar.isVisible = true
                recyclerGroup.isVisible = false
                empty.isVisible = false
                buyGift.isVisible = false
                viewModel.loadVouchers()
            }

            // The error wall's button runs the same retry, with fatalError passed as the view
            // argument, which the retry ignores.
            fatalError.setError(state.error) { ctaAction(fatalError) }

            // The snackbar gets the same retry, so either control reloads.
            state.error.showSnackbar(snackbar, ctaAction)
        }
    }
}
