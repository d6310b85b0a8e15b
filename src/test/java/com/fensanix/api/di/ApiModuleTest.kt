/*
 * Builds the HAL Retrofit by chaining ApiModule's providers in order, points it at a local
 * MockWebServer, and calls OperatorApiService against queued responses. setUp starts the server
 * before reading its URL. It then hands the interceptors to the client builder and the finished
 * client to the Retrofit provider. tearDown shuts the server down after each test. Each test
 * queues one response for each call that reaches the server and checks which ApiResponse subtype
 * comes back and what it carries.
 */
package com.fensanix.api.di

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.fensanix.api.ApiResponse
import com.fensanix.api.interceptor.NetworkConnectionInterceptor
import com.fensanix.api.service.OperatorApiService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import net.callumtaylor.geojson.Point
import okhttp3.Interceptor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A service call through ApiModule's HAL Retrofit (JsonConverter, NetworkResponseAdapterFactory)
 * ends as an ApiResponse for every outcome.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiModuleTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private lateinit var api: OperatorApiService

    /** The app's module adds its interceptors this way; here only the connectivity check. */
    private class TestApiModule(url: String) : ApiModule(url) {
        /**
         * NetworkConnectionInterceptor is the only interceptor. In serverErrorTimeoutAndNoNetwork
         * the third call never reaches the server, as the request count of 2 there shows.
         */
        override fun providesInterceptors(context: Context): List<Interceptor> =
            listOf(NetworkConnectionInterceptor(context))
    }

    @Before
    fun setUp() {
        server.start()
        val module = TestApiModule(server.url("/").toString().trimEnd('/'))
        val client = module.providesOkHttpClientBuilder(context, module.providesInterceptors(context))
            .readTimeout(1, TimeUnit.SECONDS)
        val retrofit = module.providesHalApiRetrofit(
            module.providesApiUrl(),
            module.providesHalApiOkHttpClient(client),
            module.providesHalApiRetrofitBuilder()
        )
        api = retrofit.create(OperatorApiService::class.java)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun successCarriesTheParsedModelAndItsAge() = runBlocking {
        server.enqueue(
            MockResponse().setHeader("Date", "Mon, 01 Jan 2024 10:00:00 GMT").setBody(
                """{"id":"mock-operator","name":"Local Operator","phone_number":"0100 123 456",
                   "centre":{"type":"Feature","geometry":{"type":"Point","coordinates":[-0.6077,51.4828]},"properties":{}}}"""
            )
        )

        val response = api.getOperator("mock-operator")

        // takeRequest waits up to five seconds for the recorded request, so this checks the path
        // the service built from the id.
        assertEquals("/network/operators/mock-operator", server.takeRequest(5, TimeUnit.SECONDS)?.path)
        val success = response as ApiResponse.Success
        assertEquals("Local Operator", success.data.name)
        assertEquals("0100 123 456", success.data.phoneNumber)
        assertEquals(51.4828, (success.data.centre!!.geometry as Point).coordinates.latitude, 1e-9)
        // Only a positive age is asserted, since the Date header set above lies in the past.
        assertTrue(success.responseAge!! > 0)
    }

    @Test
    fun clientErrorCarriesTheProblemBody() = runBlocking {
        server.enqueue(
            MockResponse().setResponseCode(404).setHeader("Content-Type", "application/problem+json").setBody(
                """{"type":"about:blank","title":"Not found","status":404,"error":"No operator 'x'"}"""
            )
        )

        val error = api.getOperator("x") as ApiResponse.ClientError

        assertEquals(404, error.code)
        assertEquals("No operator 'x'", error.error)
        assertEquals("about:blank", error.errorResponse?.type)
        // The problem+json body is parsed into the error text and type, and the error's exception
        // points back to this same ClientError object.
        assertSame(error, error.exception.error)
    }

    @Test
    fun serverErrorTimeoutAndNoNetwork() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(503))
        assertEquals(503, (api.getOperator() as ApiResponse.ServerError).code)

        // NO_RESPONSE keeps the connection open without replying, so the one second read timeout
        // set in setUp fires.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        assertSame(ApiResponse.TimeoutError, api.getOperator())

        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With the default network inactive the call fails without sending, so the server has seen
        // only the 503 and timeout requests.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        assertSame(ApiResponse.NetworkError, api.getOperator())
        assertEquals(2, server.requestCount)
    }

    @Test
    fun noContentIsASuccessWithoutData() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(204))
        val response = api.getOperator()
        assertSame(ApiResponse.NoContent, response)
        // The cast succeeding shows NoContent is itself a Success subtype, just one with no data.
        assertNotNull(response as? ApiResponse.Success)
        Unit
    }
}
