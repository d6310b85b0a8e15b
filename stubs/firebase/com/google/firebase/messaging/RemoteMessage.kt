// Stand-in for the Firebase Cloud Messaging message (remote service): a plain holder of a data
// map and an optional notification, built locally since nothing is ever received.
package com.google.firebase.messaging

class RemoteMessage(
    val data: Map<String, String> = emptyMap(),
    val notification: Notification? = null,
) {
    class Notification(val title: String?, val body: String?)
}
