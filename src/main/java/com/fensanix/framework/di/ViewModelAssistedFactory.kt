package com.fensanix.framework.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Creates a view model from its injected dependencies plus the [SavedStateHandle] of the screen
 * that asks for it. [StateViewModelFactory] hands the handle over.
 */
interface ViewModelAssistedFactory<V : ViewModel> {
    fun create(handle: SavedStateHandle): V
}
