/*
 * Base launcher activity that checks the application type, lets the subclass start its first
 * screen, then refreshes app shortcuts through the application.
 */
package com.fensanix.framework

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

abstract class BaseFrameworkLaunchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any other application type fails here, before startLaunchActivity runs.
        val app = application as? BaseFrameworkApplication
            ?: throw IllegalStateException("Application must implement ${this::class.java.name}")

        startLaunchActivity()

        app.updateAppShortcuts()
    }

    /**
     * Called during onCreate in order to launch the startup "screen"
     */
    abstract fun startLaunchActivity()
}
