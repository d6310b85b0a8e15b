package com.fensanix.framework

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * The app's [BaseFrameworkApplication], reached from any context; see [baseApplication].
 */
fun Context.getBaseApplication(): BaseFrameworkApplication = baseApplication

/**
 * The app's [BaseFrameworkApplication], reached from an attached fragment; see [baseApplication].
 */
fun Fragment.getBaseApplication(): BaseFrameworkApplication = baseApplication
