package com.fensanix.framework.ui

import androidx.fragment.app.Fragment

/**
 * The [BaseActivity] this fragment is attached to. Throws IllegalStateException when the
 * fragment is not attached, and ClassCastException when its activity is not a BaseActivity.
 */
val Fragment.baseActivity: BaseActivity
    get() = requireActivity() as BaseActivity
