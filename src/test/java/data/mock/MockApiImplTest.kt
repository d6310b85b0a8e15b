/*
 * Sets the shared MockApiImpl.requestModifier, makes one terms call through MockTermsApi under
 * runBlocking, and checks which ApiResponse comes back. The modifier is static, so off resets it
 * after every test.
 */
package data.mock

import android.app.Application
import com.fensanix.api.ApiResponse
import data.mock.api.MockTermsApi
import data.mock.impl.MockApiImpl
import data.mock.impl.MockApiImpl.ApiRequestModifier
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** MockApiImpl's request modifier turns a mock call into the fault it stands for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MockApiImplTest {

    /**
     * The modifier is set just before the call, so its mode applies to this request.
     */
    private fun termsWith(modifier: ApiRequestModifier): ApiResponse<*> {
        MockApiImpl.requestModifier = modifier
        return runBlocking { MockTermsApi().getTerms("/policies/terms/current", null) }
    }

    @After
    fun off() {
        MockApiImpl.requestModifier = ApiRequestModifier.Off
    }

    @Test
    fun offKeepsTheFixture() {
        assertEquals(TermsMock.API_TERMS, (termsWith(ApiRequestModifier.Off) as ApiResponse.Success).data)
    }

    @Test
    fun faultModesGiveServerClientAndTimeoutErrors() {
        val server = termsWith(ApiRequestModifier.Always_5xx)
        assertTrue(server is ApiResponse.ServerError)
        // Server faults carry status 500 and client faults 400, both read through the common Error
        // type.
        assertEquals(500, (server as ApiResponse.Error).code)

        val client = termsWith(ApiRequestModifier.Always_4xx)
        assertTrue(client is ApiResponse.ClientError)
        assertEquals(400, (client as ApiResponse.Error).code)

        // A timeout is one shared object, so identity rather than equality is checked.
        assertSame(ApiResponse.TimeoutError, termsWith(ApiRequestModifier.Always_timeout))
    }
}
