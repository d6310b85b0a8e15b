/*
 * A property delegate that gives a Fragment lazy access to its view binding and clears that
 * binding when the fragment's lifecycle is destroyed. On construction it observes the lifecycle
 * and installs a view binder that inflates once and caches the result. onDestroy swaps that binder
 * for one returning null and drops the cached binding.
 */
package com.fensanix.framework.util

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import com.fensanix.framework.ui.InjectableBindable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ViewBindingPropertyDelegate<T : ViewBinding, out B> constructor(
    private val fragment: B,
    private val initializer: (inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) -> T
) : ReadWriteProperty<Fragment, T>, DefaultLifecycleObserver
        where B : Fragment, B : InjectableBindable {
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(this@ViewBindingPropertyDelegate)
        // The binding is inflated on the first call and reused afterwards. attachToParent is
        // false, so the container is used only for layout parameters.
        fragment.setViewBinder { inflater, container ->
            if (binding == null) {
                binding = initializer(inflater, container, false)
            }
            binding
        }
    }

    // This runs on the fragment's lifecycle destroy, not when its view is destroyed. After it, the
    // binder yields null and reads fail until a new binding is set.
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.unbindUi()
        fragment.setViewBinder { _, _ -> null }
        binding = null
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Throws NullPointerException if read before the binder has run or after onDestroy.
        return binding!!
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        binding = value
    }
}
