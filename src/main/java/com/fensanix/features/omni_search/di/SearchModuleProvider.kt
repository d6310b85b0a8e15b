package com.fensanix.features.omni_search.di

/**
 * Interface for the consuming module to provide access to search module dependencies.
 */
interface SearchModuleProvider {

    /**
     * Nullable, but searchComponent() asserts it is set before search screens use it.
     */
    val searchComponent: SearchComponent?

    val searchModule: SearchModule

    fun initSearchModule(): SearchModule = searchModule
}
