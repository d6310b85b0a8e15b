/*
 * Keeps the disruptions list screen's state in a state flow and fills it from
 * DisruptionsRepository. The factory builds it with the current time as selected date and content
 * shown, then calls initialise, which runs reload. reload marks loading, fetches every disruption,
 * and on success keeps only the ids saved under "extra.disruptions" if any were given; on failure
 * it stores an error instead. Each update sets a new nonce, so two otherwise equal states still
 * compare as different data class values.
 */
package com.fensanix.features.disruptions.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fensanix.api.ApiResponse
import com.fensanix.core.data.repository.DisruptionsRepository
import com.fensanix.framework.api.Nonce
import com.fensanix.framework.di.ViewModelAssistedFactory

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.joda.time.DateTime

class DisruptionsListViewModel(
    defaultState: ViewState,
    private val disruptionsRepository: DisruptionsRepository,
    savedState: SavedStateHandle
) : ViewModel() {

    private val _state = MutableStateFlow(defaultState)
    val state: Flow<ViewState> = _state

    /**
     * Read once at construction; an empty list means no filter, so with ids ["a"] and disruptions
     * a and b only a is kept, while with no ids both are kept.
     */
    private var _filteredIds: ArrayList<String> =
        savedState["extra.disruptions"] ?: arrayListOf()

    /**
     * The cast holds because state is the MutableStateFlow itself, so this returns the current
     * value without collecting.
     */
    val viewState: ViewState
        get() = (state as StateFlow<ViewState>).value


    fun initialise() {
        reload()
    }

    fun setSelectedDate(dateTime: DateTime) {
        viewModelScope.launch {
            // Changes only the date and nonce, leaving any loaded disruptions or error untouched.
            _state.update { it.copy(selectedDate = dateTime, nonce = Nonce()) }
        }
    }

    /**
     * With refreshing true the state shows loading and hides content; with the default false, as
     * initialise uses, isLoading becomes false and showsContent true while the fetch runs.
     */
    fun reload(refreshing: Boolean = false) {
        viewModelScope.launch {
            _state.update {
                it.copy(
                    isLoading = refreshing,
                    showsContent = !refreshing,
                    nonce = Nonce()
                )
            }
            // Suspends inside the launched coroutine; the state keeps the values set above until
            // this returns.
            val result = disruptionsRepository.getAllDisruptions()
            result.fold({ disruptions ->
                _state.update { viewState ->
                    viewState.copy(
                        // Only keep the disruptions passed in, if any were given
                        disruptions = _filteredIds.takeIf { it.isNotEmpty() }
                            ?.let { ids ->
                                disruptions.filter { ids.contains(it.id) }
                            } ?: disruptions,
                        isLoading = false,
                        showsContent = false,
                        nonce = Nonce()
                    )
                }
            }, { error ->
                _state.update {
                    // An ApiException contributes its own error; any other failure becomes a
                    // ClientError. Both outcomes end with isLoading and showsContent false.
                    it.copy(
                        isLoading = false,
                        showsContent = false,
                        error = (error as? ApiResponse.ApiException)?.error
                            ?: ApiResponse.ClientError(),
                        nonce = Nonce()
                    )
                }
            })
        }
    }

    class Factory @Inject constructor(
        private val disruptionsRepository: DisruptionsRepository,
    ) : ViewModelAssistedFactory<DisruptionsListViewModel> {
        override fun create(handle: SavedStateHandle): DisruptionsListViewModel {
            // initialise is called before returning, so the fetch starts as soon as the view model
            // exists.
            return DisruptionsListViewModel(
                defaultState = ViewState(
                    selectedDate = DateTime.now(),
                    showsContent = true
                ),
                disruptionsRepository = disruptionsRepository,
                savedState = handle
            ).also { it.initialise() }
        }

    }
}
