package com.fensanix.api

import com.fensanix.api.features.common.ErrorApiResponse
import com.fensanix.api.serialiser.JsonConverter
import com.squareup.moshi.Moshi
import retrofit2.HttpException

/**
 * The problem body of a failed HTTP response (application/problem+json or the API's JSON error
 * body), or null when this isn't an HTTP error or its body isn't such JSON. Reading consumes the
 * error body.
 */
fun Throwable.asProblemJson(): ErrorApiResponse? {
    val body = (this as? HttpException)?.response()?.errorBody() ?: return null
    return try {
        val json = body.string()
        if (json.isBlank()) {
            null
        } else {
            JsonConverter.addAdapters(Moshi.Builder()).build()
                .adapter(ErrorApiResponse::class.java)
                .fromJson(json)
        }
    } catch (e: Exception) {
        // Not JSON, or not an object
        null
    }
}

/**
 * The HTTP status of a failed response, or -1 when the failure had no HTTP answer.
 */
fun Throwable.asHttpStatusCode(): Int = (this as? HttpException)?.code() ?: -1
