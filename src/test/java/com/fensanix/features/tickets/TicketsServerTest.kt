package com.fensanix.features.tickets

import com.fensanix.api.preference.HeartbeatPreferences
import com.fensanix.api.repository.HeartbeatRepository
import com.fensanix.config.di.ConfigModule
import com.fensanix.config.di.DaggerConfigComponent
import com.fensanix.core.data.CoreDataServerTest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.After
import org.robolectric.Shadows.shadowOf

/**
 * The core data graph on the local API server (see [CoreDataServerTest]), plus the heartbeat the
 * ticket screens read, built as the puffin graph builds it.
 */
abstract class TicketsServerTest : CoreDataServerTest() {

    private val heartbeatScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    protected val heartbeatRepository: HeartbeatRepository by lazy {
        val config = DaggerConfigComponent.builder().context(app).config(ConfigModule(app)).build()
        HeartbeatRepository(HeartbeatPreferences(app), config.configRepository(), heartbeatScope)
    }

    @After
    fun stopHeartbeat() {
        heartbeatScope.cancel()
    }

    /**
     * The first value of the flow that [predicate] accepts, waiting at most ten seconds. The view
     * models work on the main thread, which is this test's thread, so its looper is run while
     * waiting.
     */
    protected fun <T> Flow<T>.awaitFirst(predicate: (T) -> Boolean): T {
        val seen = CopyOnWriteArrayList<T>()
        val collector = CoroutineScope(Dispatchers.IO).launch { collect { seen += it } }
        try {
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                seen.firstOrNull(predicate)?.let { return it }
                Thread.sleep(10)
            }
            throw AssertionError("no matching value within ten seconds; saw $seen")
        } finally {
            collector.cancel()
        }
    }
}
