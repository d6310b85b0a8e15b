package com.fensanix.features.checkout.di

import android.content.Context
import com.fensanix.api.di.ApiModule
import com.fensanix.config.di.ConfigModule
import com.fensanix.core.data.di.CoreDataModule
import com.fensanix.features.checkout.ui.activity.Checkout2Activity
import com.fensanix.features.checkout.ui.activity.ManageCardsActivity
import com.fensanix.features.checkout.ui.fragment.CheckoutFragment
import com.fensanix.features.checkout.ui.fragment.ManageCardsFragment
import com.fensanix.features.checkout.ui.fragment.PaymentErrorFragment
import com.fensanix.features.checkout.ui.fragment.PaymentResultFragment
import com.fensanix.framework.di.FrameworkModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * Singleton graph of the checkout (Checkout2) screens and saved cards. The application builds it
 * lazily, on the first checkout, from its own framework, api, config and core data modules.
 */
@Singleton
@Component(
    modules = [
        FrameworkModule::class,
        ApiModule::class,
        ConfigModule::class,
        CoreDataModule::class,
        Checkout2Module::class
    ]
)
interface Checkout2Component {

    /**
     * A new Checkout2UiModule on every call; the application registers the one it asks for.
     */
    fun checkoutUiModule(): Checkout2UiModule

    fun inject(activity: Checkout2Activity)

    fun inject(activity: ManageCardsActivity)

    fun inject(fragment: CheckoutFragment)

    fun inject(fragment: PaymentResultFragment)

    fun inject(fragment: PaymentErrorFragment)

    fun inject(fragment: ManageCardsFragment)

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun context(context: Context): Builder

        fun framework(frameworkModule: FrameworkModule): Builder

        fun api(apiModule: ApiModule): Builder

        fun config(configModule: ConfigModule): Builder

        fun coreData(coreDataModule: CoreDataModule): Builder

        fun checkout(checkout2Module: Checkout2Module): Builder

        /**
         * Throws if the context or the api module was never set; the other modules fall back to
         * new instances.
         */
        fun build(): Checkout2Component
    }
}
