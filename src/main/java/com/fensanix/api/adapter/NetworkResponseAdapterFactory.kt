package com.fensanix.api.adapter

import com.fensanix.api.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Lets service methods return ApiResponse<T> (suspend functions, or Call<ApiResponse<T>>): the
 * body is read as T and every outcome is wrapped by NetworkResponseCall.
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // A suspend method reaches here as Call<ApiResponse<T>>
        if (getRawType(returnType) != Call::class.java) return null
        check(returnType is ParameterizedType) {
            "Return type must be parameterised as Call<ApiResponse<T>>"
        }

        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != ApiResponse::class.java) return null
        check(responseType is ParameterizedType) {
            "Response must be parameterised as ApiResponse<T>"
        }

        val successBodyType = getParameterUpperBound(0, responseType)
        return NetworkResponseAdapter<Any>(successBodyType)
    }
}

/**
 * Reads the body as [successType] and hands the call to NetworkResponseCall.
 */
internal class NetworkResponseAdapter<S>(
    private val successType: Type
) : CallAdapter<S, Call<ApiResponse<S>>> {

    override fun responseType(): Type = successType

    override fun adapt(call: Call<S>): Call<ApiResponse<S>> = NetworkResponseCall(call, successType)
}
