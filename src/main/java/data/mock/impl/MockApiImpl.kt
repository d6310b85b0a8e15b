/*
 * Simulates an API layer for mock data: preApi logs an optional request description and waits 150
 * ms, then mediate passes the computed response through the selected ApiRequestModifier. A
 * modifier returns either null, which leaves the result unchanged, or a replacement error
 * response. logger and requestModifier are mutable state on the singleton, so changing them
 * affects every later call.
 */
package data.mock.impl

import android.util.Log
import com.fensanix.api.ApiResponse
import kotlin.random.Random
import kotlinx.coroutines.delay

object MockApiImpl {
    var logger: (String) -> Unit = { message ->
        // Log.e is unavailable outside Android, so fall back to stdout
        try { Log.e("[MOCK]", message) } catch (e: Exception) { null } ?: println(message)
    }

    var requestModifier: ApiRequestModifier = ApiRequestModifier.Off

    // Logs the request and simulates network latency
    suspend fun preApi(requestLog: String? = null): ApiResponse.Error? {
        requestLog?.let { logger(it) }
        delay(150)
        // Always null, so this step never short-circuits a request with an error.
        return null
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> mediate(result: ApiResponse<T>): ApiResponse<T> {
        // A null from the modifier (Off) keeps the original result; the cast is unchecked because
        // handle works on ApiResponse<*>.
        return requestModifier.handle(result) as ApiResponse<T>? ?: result
    }

    enum class ApiRequestModifier {
        Off {
            override fun handle(input: ApiResponse<*>): ApiResponse<*>? { return null }
        },
        Always_5xx {
            override fun handle(input: ApiResponse<*>): ApiResponse<*>? { return ApiResponse.ServerError(500) }
        },
        Always_4xx {
            override fun handle(input: ApiResponse<*>): ApiResponse<*>? { return ApiResponse.ClientError(code = 400) }
        },
        Always_timeout {
            override fun handle(input: ApiResponse<*>): ApiResponse<*>? { return ApiResponse.TimeoutError }
        },
        Random_20 {
            // nextInt(100) yields 0..99, so "< 20" fails 20 of 100 calls; Random_50 and Random_70
            // likewise fail 50 and 70.
            override fun handle(input: ApiResponse<*>): ApiResponse<*>? { return if(Random.nextInt(100) < 20) ApiResponse.ServerError(500) else input }
        },
        Random_50 {
            override fun handle(input: ApiResponse<*>): ApiResponse<*>? { return if(Random.nextInt(100) < 50) ApiResponse.ServerError(500) else input }
        },
        Random_70 {
            override fun handle(input: ApiResponse<*>): ApiResponse<*>? { return if(Random.nextInt(100) < 70) ApiResponse.ServerError(500) else input }
        },
        ;

        /**
         * Null means no override; any non-null value replaces the response in mediate.
         */
        abstract fun handle(input: ApiResponse<*>): ApiResponse<*>?
    }
}
