/*
 * A Dagger singleton component over ApiModule. Its builder must receive the application Context
 * and an ApiModule instance, and the component exposes the configured base URL and interceptor
 * list.
 */
package com.fensanix.api.di

import android.content.Context
import com.fensanix.api.ApiUrl
import com.fensanix.api.Interceptors
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import okhttp3.Interceptor

@Singleton
@Component(
    modules = [ApiModule::class]
)
interface ApiComponent {

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(appContext: Context): Builder

        fun api(apiModule: ApiModule): Builder

        fun build(): ApiComponent
    }

    @ApiUrl
    fun apiUrl(): String

    @Interceptors
    fun interceptors(): List<Interceptor>
}
