package com.fensanix.features.checkout.di

import com.fensanix.framework.BaseFrameworkApplication

/**
 * Implemented by the application to give the checkout screens their graph. Unlike the other
 * graphs, the checkout one is never null: the application builds it on first access.
 */
interface Checkout2ModuleProvider {

    val checkout2Module: Checkout2Module

    val checkout2Component: Checkout2Component
}

/**
 * Throws if the application is not a Checkout2ModuleProvider.
 */
fun checkout2Component(): Checkout2Component =
    (BaseFrameworkApplication.appContext as Checkout2ModuleProvider).checkout2Component
