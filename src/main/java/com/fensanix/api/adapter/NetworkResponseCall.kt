/*
 * Wraps a Retrofit call so every outcome, including HTTP errors and exceptions, reaches the caller
 * as a successful Response carrying an ApiResponse. A 2xx reply becomes NoContent, Success or
 * Error. A non-2xx reply is turned into an HttpException and shares the onFailure path with
 * network exceptions. The other Call methods defer to the delegate, and only enqueue is supported.
 */
package com.fensanix.api.adapter

import com.fensanix.api.ApiResponse
import com.fensanix.api.asHttpStatusCode
import com.fensanix.api.asProblemJson
import com.fensanix.api.interceptor.NetworkConnectionInterceptor
import java.lang.reflect.Type
import java.net.SocketException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException
import okhttp3.Request
import okio.Timeout
import org.joda.time.DateTime
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * successBodyType separates a Unit endpoint that returns an empty body from a body that is simply
 * missing.
 */
internal class NetworkResponseCall<T>(
    private val delegate: Call<T>,
    private val successBodyType: Type
) : Call<ApiResponse<T>> {
    override fun enqueue(callback: Callback<ApiResponse<T>>) {
        return delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()

                if (response.isSuccessful) {

                    val apiResponse: ApiResponse<T> = when {
                        body == null && response.code() == 204 -> ApiResponse.NoContent
                        // Fill with a mock success response if required
                        body == null && successBodyType == Unit::class.java-> ApiResponse.Success(Unit as T)
                        body != null -> {
                            val successResponse = ApiResponse.Success(body)

                            // responseAge is the milliseconds between the server's Date header and
                            // now, so a Date 10 s old gives 10000; without the header it keeps its
                            // default.
                            response.headers().getDate("date")?.let {
                                successResponse.responseAge =  DateTime.now().toDate().time - it.time
                            }

                            successResponse
                        }
                        else -> {
                            // A 2xx with a null body that is neither a 204 nor a Unit endpoint
                            // becomes an Error.
                            ApiResponse.Error(null).apply {
                                errorResponse = HttpException(response).asProblemJson()
                            }
                        }
                    }
                    callback.onResponse(this@NetworkResponseCall, Response.success(apiResponse))
                } else {
                    // Non-2xx replies reuse onFailure so that status mapping lives in one place.
                    onFailure(call, HttpException(response))
                }
            }

            override fun onFailure(call: Call<T>, throwable: Throwable) {
                val errorResponse = throwable.asProblemJson()
                val errorMessage = errorResponse?.error?.takeIf { it.isNotBlank() }
                throwable.printStackTrace()
                val code = throwable.asHttpStatusCode()
                // Order matters: 408 is checked before the 4xx range so it becomes TimeoutError,
                // and status ranges are checked before exception types. For example, a code of 404
                // gives ClientError with the problem's error text, or null when that text is
                // blank.
                val errorResponseObject = when {
                    code == 408 -> ApiResponse.TimeoutError
                    code in 400..499 -> ApiResponse.ClientError(errorMessage, code)
                    code in 500..599 -> ApiResponse.ServerError(code)
                    throwable is SocketTimeoutException || throwable is SocketException -> ApiResponse.TimeoutError

                    throwable is NetworkConnectionInterceptor.NetworkConnectivityError || throwable is SSLHandshakeException -> ApiResponse.NetworkError
                    else -> ApiResponse.Error(errorMessage, code)
                }
                errorResponseObject.errorResponse = errorResponse
                // The wrapped callback's onFailure is never called; failures arrive as a
                // successful Response holding an error ApiResponse.
                callback.onResponse(
                    this@NetworkResponseCall,
                    Response.success(errorResponseObject)
                )
            }
        })
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    override fun clone(): NetworkResponseCall<T> {
        return NetworkResponseCall(delegate.clone(), successBodyType)
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun execute(): Response<ApiResponse<T>> {
        throw UnsupportedOperationException("NetworkResponseCall doesn't support execute")
    }

    override fun request(): Request {
        return delegate.request()
    }
}
