// Stand-in for Google Pay (com.google.android.gms.wallet, billing): answers unpaid, never takes a payment.
package com.google.android.gms.wallet.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData

object TaskResultContracts {

    /**
     * Shows no Google Pay sheet: the task's own outcome is handed back at once, and a task not
     * yet complete counts as canceled.
     */
    class GetPaymentDataResult : ActivityResultContract<Task<PaymentData>, ApiTaskResult<PaymentData>>() {

        override fun getSynchronousResult(
            context: Context,
            input: Task<PaymentData>,
        ): SynchronousResult<ApiTaskResult<PaymentData>> = SynchronousResult(resultOf(input))

        // Never reached: every launch is answered by getSynchronousResult.
        override fun createIntent(context: Context, input: Task<PaymentData>): Intent = Intent()

        override fun parseResult(resultCode: Int, intent: Intent?): ApiTaskResult<PaymentData> =
            ApiTaskResult(Status.RESULT_CANCELED, null)

        private fun resultOf(task: Task<PaymentData>): ApiTaskResult<PaymentData> {
            if (!task.isComplete || task.isCanceled) return ApiTaskResult(Status.RESULT_CANCELED, null)
            if (task.isSuccessful) return ApiTaskResult(Status.RESULT_SUCCESS, task.result)
            val error = task.exception
            val status = (error as? ApiException)?.status
                ?: Status(CommonStatusCodes.INTERNAL_ERROR, error?.message)
            return ApiTaskResult(status, null)
        }
    }
}
