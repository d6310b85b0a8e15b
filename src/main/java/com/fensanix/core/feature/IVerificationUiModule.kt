/*
 * Declares abstract factories for the verification, location verification and permission settings
 * screens, built by a subclass.
 */
package com.fensanix.core.feature

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.fensanix.api.features.ticketing.verifications.VerificationRequirement
import com.fensanix.framework.di.UiModule

abstract class IVerificationUiModule(context: Context) : UiModule(context) {

    abstract fun createVerificationIntent(context: Context, requirement: VerificationRequirement? = null): Intent
    abstract fun createVerificationLocationIntent(context: Context, href: String): Intent
    /**
     * Takes an Activity rather than a Context, unlike the other factories here.
     */
    abstract fun createPermissionSettingsIntent(activity: Activity): Intent

}
