package com.fensanix.core.data

import android.app.Application
import android.content.Context
import com.fensanix.api.di.ApiModule
import com.fensanix.api.interceptor.NetworkConnectionInterceptor
import com.fensanix.api.interceptors.AccessTokenInterceptor
import com.fensanix.config.di.ConfigModule
import com.fensanix.core.data.di.CoreDataComponent
import com.fensanix.core.data.di.CoreDataModule
import com.fensanix.core.data.di.CoreDataModuleProvider
import com.fensanix.core.data.di.DaggerCoreDataComponent
import okhttp3.Interceptor

/**
 * An application that holds only the core data graph, built by a test once it knows the address of
 * its local API server. Requests go through the app's connectivity check and access-token
 * interceptors, as the app's own ApiModule adds them.
 */
class CoreDataTestApp : Application(), CoreDataModuleProvider {

    override var coreDataModule: CoreDataModule = CoreDataModule()
    override var coreDataComponent: CoreDataComponent? = null

    var apiUrl: String = ""

    /** ApiModule with the interceptors the app's requests go through. */
    class TestApiModule(url: String) : ApiModule(url) {
        override fun providesInterceptors(context: Context): List<Interceptor> =
            listOf(NetworkConnectionInterceptor(context), AccessTokenInterceptor(context))
    }

    override fun initCoreDataComponent() {
        coreDataComponent = DaggerCoreDataComponent.builder()
            .context(this)
            .api(TestApiModule(apiUrl))
            .config(ConfigModule(this))
            .coreData(coreDataModule)
            .build()
    }
}
