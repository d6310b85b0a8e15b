/*
 * Builds WorkManager workers from an injected map of worker classes to providers of
 * ChildWorkerFactory. createWorker loads the named class, takes the first map entry that matches
 * it, gets a new child factory from that entry's provider and delegates to it; if nothing matches,
 * it throws.
 */
package com.fensanix.framework.di

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import javax.inject.Provider

class DaggerWorkerFactory @Inject constructor(
    private val workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>,
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker {
        val factoryEntry = workerFactories.entries.find {
            // This matches when the key is the named class or a subclass of it; when several keys
            // match, the map's iteration order decides which one wins.
            Class.forName(workerClassName).isAssignableFrom(it.key)
        }

        return factoryEntry?.value?.get()?.create(appContext, workerParameters)
            ?: throw IllegalArgumentException("Unknown worker class name : $workerClassName")
    }
}
