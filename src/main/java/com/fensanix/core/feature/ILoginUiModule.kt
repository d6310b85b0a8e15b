/*
 * Declares abstract intent factories for the register, login and recovery screens; each takes a
 * newTask flag defaulting to false, whose effect the subclass decides.
 */
package com.fensanix.core.feature

import android.content.Context
import android.content.Intent

import com.fensanix.framework.di.UiModule

abstract class ILoginUiModule(context: Context) : UiModule(context) {

    abstract fun createRegisterIntent(context: Context, newTask: Boolean = false): Intent
    abstract fun createLoginIntent(context: Context, newTask: Boolean = false): Intent
    abstract fun createRecoveryIntent(context: Context, newTask: Boolean = false): Intent

}
