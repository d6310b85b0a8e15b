// Stand-in for Google Pay (com.google.android.gms.wallet, billing): answers unpaid, never takes a payment.
package com.google.android.gms.wallet

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class PaymentsClient internal constructor() {

    /** Never ready: Google Pay is not available here. */
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(false)

    /** The one place a payment result is produced: always canceled, nothing is paid. */
    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> =
        Tasks.forException(
            ApiException(Status(CommonStatusCodes.CANCELED, "Google Pay is not available in this build: no payment was taken."))
        )
}
