/*
 * Shows disruptions handed in through saved state rather than fetched. The factory starts it with
 * isLoading true and calls initialise, which reads the disruptions, stop and lines from the
 * SavedStateHandle and replaces the whole state in one update.
 */
package com.fensanix.features.disruptions.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.framework.di.ViewModelAssistedFactory

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class FilteredDisruptionsListViewModel(
    defaultState: FilteredViewState,
    val savedState: SavedStateHandle
) : ViewModel() {

    private val _state = MutableStateFlow(defaultState)
    val state: Flow<FilteredViewState> = _state

    /**
     * The cast holds because state is the MutableStateFlow itself.
     */
    val viewState: FilteredViewState
        get() = (state as StateFlow<FilteredViewState>).value

    fun initialise() {
        val disruptions = savedState.get<ArrayList<DisruptionAlert>>("extra.disruptions")
        // With no saved list the state stays at the loading default, and the stop and lines are
        // not read.
        if (disruptions != null) {
            val stop = savedState.get<Stop>("extra.context.stop")
            val lines = savedState.get<ArrayList<Line>>("extra.context.lines")
            _state.update {
                // A fresh FilteredViewState is built instead of a copy, so fields not set here
                // take the constructor's defaults; an empty lines list is stored as null.
                FilteredViewState(
                    disruptions = disruptions,
                    fromStop = stop,
                    fromLines = lines?.takeIf(List<Line>::isNotEmpty),
                    isLoading = false,
                )
            }
        }
    }

    class Factory @Inject constructor() : ViewModelAssistedFactory<FilteredDisruptionsListViewModel> {
        override fun create(handle: SavedStateHandle): FilteredDisruptionsListViewModel {
            return FilteredDisruptionsListViewModel(
                defaultState = FilteredViewState(
                    isLoading = true
                ),
                savedState = handle
            ).also { it.initialise() }
        }


    }
}
