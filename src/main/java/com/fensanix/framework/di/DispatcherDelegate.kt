package com.fensanix.framework.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers the app runs on. Code reads them from here rather than from
 * [Dispatchers] directly, so a test can swap each one, for example for a test dispatcher.
 */
object DispatcherDelegate {
    var main: CoroutineDispatcher = Dispatchers.Main

    var io: CoroutineDispatcher = Dispatchers.IO

    var default: CoroutineDispatcher = Dispatchers.Default
}
