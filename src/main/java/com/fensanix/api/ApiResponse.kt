package com.fensanix.api

import com.fensanix.api.features.common.ErrorApiResponse

/**
 * The outcome of every service call. NetworkResponseCall turns each HTTP response or thrown
 * exception into one of these, so a suspend service method never throws.
 */
sealed class ApiResponse<out T> {

    /**
     * A 2xx answer carrying [data]. [responseAge] is the local time minus the server's Date header,
     * in milliseconds, or null when the server sent no Date.
     */
    open class Success<out T> internal constructor(
        private val value: Any?,
        @Suppress("UNUSED_PARAMETER") marker: Unit
    ) : ApiResponse<T>() {

        constructor(data: T) : this(data, Unit)

        @Suppress("UNCHECKED_CAST")
        val data: T
            get() = value as T

        var responseAge: Long? = null

        override fun equals(other: Any?): Boolean =
            other is Success<*> && other.javaClass == javaClass && other.data == data

        override fun hashCode(): Int = data?.hashCode() ?: 0

        override fun toString(): String = "Success(data=$data)"
    }

    /**
     * A 204 answer. It counts as a success, but there is no body, so [data] is null.
     */
    object NoContent : Success<Nothing>(null, Unit) {
        override fun toString(): String = "NoContent"
    }

    /**
     * A failed call. [error] is the server's message (from the error body) when it sent one, and
     * [code] the HTTP status, or -1 when the call failed without one.
     */
    open class Error(
        val error: String? = null,
        val code: Int = -1
    ) : ApiResponse<Nothing>() {

        /** The parsed problem body of the failed response, if it had one. */
        var errorResponse: ErrorApiResponse? = null

        /** This error as a Throwable, for Result.failure and flows. */
        val exception: ApiException
            get() = ApiException(error, this)

        override fun toString(): String = "${javaClass.simpleName}(error=$error, code=$code)"
    }

    /** A 4xx answer (408 is a [TimeoutError]). */
    open class ClientError(error: String? = null, code: Int = 400) : Error(error, code)

    /** A 5xx answer. */
    open class ServerError(code: Int) : Error(null, code)

    /** The server didn't answer in time (socket timeout, dropped socket or 408). */
    object TimeoutError : Error(null, 408)

    /** There is no network connection, or no secure connection could be made. */
    object NetworkError : Error(null, -1)

    /**
     * Carries an [Error] through Kotlin's Result and Flow failures.
     */
    class ApiException(message: String?, val error: Error) : Exception(message ?: error.toString())
}
