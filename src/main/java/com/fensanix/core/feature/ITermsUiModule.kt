/*
 * Declares an abstract factory for a terms screen; title may be omitted.
 */
package com.fensanix.core.feature

import android.content.Context
import android.content.Intent

import com.fensanix.framework.di.UiModule

abstract class ITermsUiModule(context: Context) : UiModule(context) {
    abstract fun createViewTermsIntent(context: Context, href: String, title: String? = null): Intent
}
