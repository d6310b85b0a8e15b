/*
 * Shared type for the line dialog presenters, which apply one state to the dialog's views.
 */
package com.fensanix.features.explore.ui.view.presenter

import android.view.View
import com.fensanix.features.explore.ui.dialog.adapter.LineSelectionAdapter
import com.fensanix.features.explore.ui.viewmodel.LineSelectionViewModel
import com.fensanix.features.explore.ui.viewmodel.LinesViewState
import com.fensanix.moose.databinding.DialogFavouriteLinesBinding
import kotlin.Unit
import kotlin.jvm.functions.Function5

/**
 * Subclasses are called like functions, taking the view model, binding, state, adapter and
 * snackbar anchor in that order.
 */
abstract class LineDialogPresenter :
    Function5<LineSelectionViewModel, DialogFavouriteLinesBinding, LinesViewState, LineSelectionAdapter, View, Unit>
