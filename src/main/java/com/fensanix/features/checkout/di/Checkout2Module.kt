package com.fensanix.features.checkout.di

import android.content.Context
import dagger.Module
import dagger.Provides

/**
 * Open so an application can provide its own Checkout2UiModule.
 */
@Module
open class Checkout2Module {

    /**
     * Unscoped: each call builds a new module around the given context.
     */
    @Provides
    open fun providesCheckout2UiModule(context: Context): Checkout2UiModule {
        return Checkout2UiModule(context)
    }
}
