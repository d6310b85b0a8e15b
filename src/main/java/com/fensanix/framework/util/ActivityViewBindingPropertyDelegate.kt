/*
 * Read-only delegate that inflates a view binding from the owning activity's layout inflater on
 * the first read, then caches it for later reads.
 */
package com.fensanix.framework.util

import android.os.Looper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.fensanix.framework.ui.BaseActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityViewBindingPropertyDelegate<T : ViewBinding>(
    private val initializer: (LayoutInflater) -> T?,
) : ReadOnlyProperty<BaseActivity, T> {
    private var _value: T? = null

    override fun getValue(thisRef: BaseActivity, property: KProperty<*>): T {
        // Once a binding is cached, reads from any thread return it without the thread check.
        if (_value == null) {
            // The binding is inflated lazily and only on the main thread
            if (Looper.myLooper() != Looper.getMainLooper()) throw IllegalThreadStateException()

            _value = initializer(thisRef.layoutInflater)
        }

        return _value!!
    }
}
