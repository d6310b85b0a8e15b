/*
 * Returns the application's search graph, and throws if the application lacks one.
 */
@file:JvmName("SearchModuleProviderKt")

package com.fensanix.features.omni_search.di

import com.fensanix.framework.BaseFrameworkApplication

fun searchComponent(): SearchComponent =
    (BaseFrameworkApplication.appContext as SearchModuleProvider).searchComponent!!
