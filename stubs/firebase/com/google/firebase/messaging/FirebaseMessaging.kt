// Stand-in for Firebase Cloud Messaging registration (remote service): there is no FCM server
// here, so no token is ever issued; the token task fails as the real one does when offline.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException

class FirebaseMessaging private constructor() {

    /** Always a failed task (IOException "SERVICE_NOT_AVAILABLE"): no token without a server. */
    val token: Task<String>
        get() = Tasks.forException(IOException("SERVICE_NOT_AVAILABLE"))

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
