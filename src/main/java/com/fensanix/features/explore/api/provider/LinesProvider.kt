/*
 * Base for sources of lines whose defaults act as an empty provider that loads nothing, shows no
 * UI and opens no dialog, so subclasses override only what they support.
 */
package com.fensanix.features.explore.api.provider

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.fensanix.api.features.network.lines.Line

abstract class LinesProvider {
    var toggleCallback: (Boolean) -> Unit = {}

    open fun loadLines(lifecycle: Lifecycle) = Unit

    open fun isNotEmpty(): Boolean = false

    open fun provideLines(): ArrayList<Line> = ArrayList()

    open fun provideUi(container: View) = Unit

    open fun displayDialog(activity: AppCompatActivity) = Unit
}
