package com.fensanix.framework.ui

import androidx.fragment.app.Fragment

/**
 * The [BaseActivity] this fragment is attached to, as a function; same as [baseActivity].
 */
fun Fragment.getBaseActivity(): BaseActivity = baseActivity
