// Stand-in for Google Pay (com.google.android.gms.wallet, billing): answers unpaid, never takes a payment.
package com.google.android.gms.wallet

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
}
