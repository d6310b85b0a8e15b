/*
 * Dagger component over ConfigModule: Builder binds the application Context, which the module's
 * OkHttp client builder needs, and the accessors hand out the repository, the loader and the
 * @Config-qualified maps the module reads from ConfigRepository.
 */
package com.fensanix.config.di

import android.content.Context
import com.fensanix.config.api.ConfigApiKey
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.api.ConfigLoader
import com.fensanix.config.api.ConfigRepository
import com.fensanix.config.api.ConfigSettingKey
import com.fensanix.config.api.ConfigSettingValueKey
import com.fensanix.config.api.ConfigTokenKey
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [ConfigModule::class]
)
interface ConfigComponent {

    /**
     * The context must be supplied; without a module, a default ConfigModule is used.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(appContext: Context): Builder

        /**
         * The module's provider methods are open, so a subclass passed here can override any of
         * them.
         */
        fun config(configModule: ConfigModule): Builder

        fun build(): ConfigComponent
    }

    fun configRepository(): ConfigRepository

    fun configLoader(): ConfigLoader

    /** Whether the features in preview are shown (the featurePreview flag). */
    fun isInPreview(): Boolean

    @Config
    fun apis(): Map<ConfigApiKey, String>

    @Config
    fun tokens(): Map<ConfigTokenKey, String>

    @Config
    fun features(): Map<ConfigFeatureKey, Boolean>

    /**
     * Experiments are keyed by plain String names, not by a ConfigKey enum.
     */
    @Config
    fun experiments(): Map<String, Boolean>

    @Config
    fun settings(): Map<ConfigSettingKey, Map<ConfigSettingValueKey, Any>>
}
