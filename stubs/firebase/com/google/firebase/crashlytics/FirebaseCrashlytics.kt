// Stand-in for Firebase Crashlytics (remote service): keeps custom keys and recorded exceptions
// in memory for reading back, and reports nothing anywhere.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    private val keys = linkedMapOf<String, String>()
    private val exceptions = mutableListOf<Throwable>()

    /** Custom keys last set. */
    val customKeys: Map<String, String>
        get() = synchronized(this) { LinkedHashMap(keys) }

    /** Exceptions recorded so far, oldest first. */
    val recordedExceptions: List<Throwable>
        get() = synchronized(this) { exceptions.toList() }

    fun setCustomKey(key: String, value: String) {
        synchronized(this) { keys[key] = value }
    }

    fun recordException(throwable: Throwable) {
        synchronized(this) { exceptions += throwable }
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
