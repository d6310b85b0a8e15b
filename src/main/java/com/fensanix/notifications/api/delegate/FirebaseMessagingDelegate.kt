package com.fensanix.notifications.api.delegate

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.tasks.await

/**
 * The app's access to the push messaging service.
 */
open class FirebaseMessagingDelegate {

    /**
     * The device's push token, or null when the messaging service can't issue one (for example
     * without a connection to it).
     */
    open suspend fun token(): String? =
        try {
            FirebaseMessaging.getInstance().token.await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
}
