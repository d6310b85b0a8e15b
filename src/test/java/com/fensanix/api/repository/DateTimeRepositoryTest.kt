package com.fensanix.api.repository

import com.fensanix.api.repository.DateTimeRepository.ClientState
import com.fensanix.core.data.CoreDataServerTest
import com.fensanix.core.data.CoreDataTestApp
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The wrong date/time rule: tickets may be used only while the device clock is within a minute
 * of the server's (its Date header) and the device is on UK time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
abstract class DateTimeRepositoryTestBase : CoreDataServerTest() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val defaultZone: TimeZone = TimeZone.getDefault()

    @Before
    fun ukTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"))
    }

    @After
    fun restoreZone() {
        scope.cancel()
        TimeZone.setDefault(defaultZone)
    }

    /**
     * Runs the app's check against the local server and returns the state it settles on: the
     * first state other than Valid, or Valid when none comes within a few seconds of the answer.
     */
    protected fun checkedState(): ClientState = runBlocking {
        val repository = DateTimeRepository()
        assertSame(ClientState.Valid, repository.clientTimeState.first())
        repository.checkDateTime(scope)
        withTimeout(10_000) { while (requests.none { it.startsWith("GET / ") }) delay(10) }
        withTimeoutOrNull(5_000) { repository.clientTimeState.first { it != ClientState.Valid } }
            ?: ClientState.Valid
    }
}

class DateTimeRepositoryTest : DateTimeRepositoryTestBase() {

    @Test
    fun aClockInStepWithTheServerOnUkTimeIsValid() {
        assertSame(ClientState.Valid, checkedState())
    }

    @Test
    fun anotherTimeZoneIsInvalid() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))

        val state = checkedState()

        assertTrue(state is ClientState.Invalid)
        assertFalse((state as ClientState.Invalid).timezoneExpected)
    }
}
