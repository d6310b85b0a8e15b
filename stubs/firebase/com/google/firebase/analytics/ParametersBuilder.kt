// Stand-in for the Firebase Analytics Kotlin extensions (remote service): builds the event's
// parameter Bundle and logs it on the in-memory FirebaseAnalytics stand-in.
package com.google.firebase.analytics

import android.os.Bundle

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).bundle)
}
