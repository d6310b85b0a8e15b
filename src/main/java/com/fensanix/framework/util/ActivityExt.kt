/*
 * Builds a delegate that lazily inflates an activity's view binding with the given initializer.
 */
package com.fensanix.framework.util

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> viewBinding(initializer: (LayoutInflater) -> T): ActivityViewBindingPropertyDelegate<T> {
    return ActivityViewBindingPropertyDelegate(initializer)
}
