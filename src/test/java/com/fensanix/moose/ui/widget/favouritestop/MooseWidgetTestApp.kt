package com.fensanix.moose.ui.widget.favouritestop

import android.app.Application
import com.fensanix.config.di.ConfigComponent
import com.fensanix.config.di.ConfigModule
import com.fensanix.config.di.ConfigModuleProvider
import com.fensanix.config.di.DaggerConfigComponent
import com.fensanix.features.departureboard.di.DeparturesUiModule
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.DaggerFrameworkComponent
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.framework.di.UiModule

/**
 * An application that holds only what the home-screen widgets read: the config graph (the bundled
 * config) and the framework graph with the departures module, which the favourite-stop widget
 * opens.
 */
class MooseWidgetTestApp : Application(), ConfigModuleProvider {

    override var configModule: ConfigModule = ConfigModule(this)
    override var configComponent: ConfigComponent? = null

    override fun onCreate() {
        super.onCreate()
        BaseFrameworkApplication.appContext = this
        initConfigComponent()
        BaseFrameworkApplication.frameworkComponent = DaggerFrameworkComponent.builder()
            .context(this)
            .framework(FrameworkModule())
            .build()
        @Suppress("UNCHECKED_CAST")
        (BaseFrameworkApplication.frameworkComponent!!.uiModules() as MutableList<UiModule>)
            .add(DeparturesUiModule(this))
    }

    override fun initConfigComponent() {
        configComponent = DaggerConfigComponent.builder().context(this).config(configModule).build()
    }
}
