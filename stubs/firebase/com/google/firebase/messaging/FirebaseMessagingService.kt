// Stand-in for the Firebase Cloud Messaging service base class (remote service): nothing remote
// ever delivers a token or a message; the app's push service extends this, and tests may call
// onNewToken / onMessageReceived on it directly.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    open fun onNewToken(token: String) {}

    open fun onMessageReceived(message: RemoteMessage) {}
}
