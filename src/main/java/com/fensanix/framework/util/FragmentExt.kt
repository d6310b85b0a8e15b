/*
 * Creates a ViewBindingPropertyDelegate for a fragment that is also InjectableBindable. It hands
 * the delegate the fragment and an inflate-style binding initializer.
 */
package com.fensanix.framework.util

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.fensanix.framework.ui.InjectableBindable

inline fun <T: ViewBinding, reified B> B.viewBinding(
  noinline initializer: (LayoutInflater, ViewGroup?, Boolean) -> T
): ViewBindingPropertyDelegate<T, B> where B: InjectableBindable, B : Fragment {
    return ViewBindingPropertyDelegate(this, initializer)
}
