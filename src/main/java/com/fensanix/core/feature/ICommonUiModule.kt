/*
 * Declares abstract factories for the operator details screen, built by a subclass.
 */
package com.fensanix.core.feature

import android.content.Context
import android.content.Intent

import com.fensanix.api.features.common.Operator
import com.fensanix.api.features.network.journeyplanner.LegOperator
import com.fensanix.framework.di.UiModule

abstract class ICommonUiModule(context: Context) : UiModule(context) {
    /**
     * Overloaded for Operator and LegOperator, so the argument's static type picks the variant.
     */
    abstract fun createOperatorDetailsIntent(context: Context, operator: Operator): Intent
    abstract fun createOperatorDetailsIntent(context: Context, operator: LegOperator): Intent
}
