package data.mock.data

import com.fensanix.api.features.ticketing.checkout.SetupIntent
import com.fensanix.framework.api.Nonce

/**
 * Equality compares only the secret, and each default instance draws its own.
 */
internal data class MockSetupIntent(
    // Falls back to the default string nonce generator when no override is set
    val secret: String = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce(),
) : SetupIntent(
    gateway = "mock",
)
