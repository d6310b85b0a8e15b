/*
 * Extension properties give a Context, Activity or Fragment the application object cast to
 * BaseFrameworkApplication, and framework() returns the component held in that class's companion.
 */
@file:JvmName("BaseFrameworkApplicationKt")

package com.fensanix.framework

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.fensanix.framework.di.FrameworkComponent

val Context.baseApplication: BaseFrameworkApplication get() = this.applicationContext as BaseFrameworkApplication
val Activity.baseApplication: BaseFrameworkApplication get() = this.applicationContext as BaseFrameworkApplication
/**
 * requireActivity throws when the fragment is not attached, so this works only while it has an
 * activity.
 */
val Fragment.baseApplication: BaseFrameworkApplication get() = this.requireActivity().applicationContext as BaseFrameworkApplication
/**
 * The !! throws until frameworkComponent has been assigned, so callers must come after the
 * application sets it up.
 */
fun framework(): FrameworkComponent = BaseFrameworkApplication.frameworkComponent!!
