/*
 * Declares an abstract factory for a prefilled search screen; the companion holds string keys for
 * the term, type, placeholder and result fields.
 */
package com.fensanix.core.feature

import android.content.Context
import android.content.Intent

import androidx.annotation.StringRes

import com.fensanix.framework.di.UiModule

abstract class ISearchUiModule(context: Context) : UiModule(context) {

    /**
     * placeholder defaults to 0, the Android null resource id, and searchType to Full.
     */
    abstract fun createSearchWithPrefill(context: Context, searchTerm: String, searchType: SearchType = SearchType.Full, @StringRes placeholder: Int = 0): Intent

    companion object {
        const val extra_term = "search.term"
        const val extra_type = "search.type"
        const val extra_placeholder = "search.placeholder"
        const val extra_result = "search.result"
        const val result_location = "result.location"
        const val result_user_location = "result.user_location"
        const val result_title = "result.title"

        /**
         * Nested in the companion, so outside this class it is reached as
         * ISearchUiModule.Companion.SearchType.
         */
        enum class SearchType {
            Simple,
            Full
        }
    }
}
