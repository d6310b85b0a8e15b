/*
 * Declares abstract intent factories for checkout, saved cards, success and declined screens,
 * leaving construction to a subclass.
 */
package com.fensanix.core.feature

import android.content.Context
import android.content.Intent

import com.fensanix.framework.di.UiModule

abstract class ICheckoutUiModule(context: Context) : UiModule(context) {
    /**
     * planIndex defaults to -1, a value no zero-based index can take, and both flags default to
     * false.
     */
    abstract fun createCheckoutIntent(context: Context, topupId: String, planIndex: Int = -1, fromGift: Boolean = false, fromFavourite: Boolean = false): Intent
    abstract fun createCardsIntent(context: Context): Intent
    abstract fun createSuccessIntent(context: Context, ticketId: String, fromVoucher: Boolean = false): Intent
    abstract fun createDeclinedIntent(context: Context, additional: String? = null): Intent
}
