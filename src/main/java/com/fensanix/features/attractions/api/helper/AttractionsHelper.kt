/*
 * Launches coroutines in the caller's scope that fetch SVG icons, attraction translations and the
 * attraction list from AttractionsApiService, then hand the results to callbacks. Each method
 * returns the launched Job, which the caller can cancel and which ends with the given scope.
 * Translation and list results pass through handleResponse along with the caller's callbacks.
 */
package com.fensanix.features.attractions.api.helper

import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.content.Attraction
import com.fensanix.api.features.content.AttractionsApiService
import com.fensanix.framework.di.DispatcherDelegate
import com.fensanix.framework.util.handleResponse
import java.io.InputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Deprecated("API helper classes should be replaced by repository or service calls in a viewmodel")
@Singleton
class AttractionsHelper @Inject constructor(@HalApi val api: AttractionsApiService) {

    fun getSvgIcon(link: String, scope: CoroutineScope, retrieved: (InputStream) -> Unit) =
        scope.launch {
            val response = api.getSvgIcon(link)
            // Only a successful response reaches retrieved. Any other response is dropped without
            // a callback.
            if (response is ApiResponse.Success) {
                // The callback runs on DispatcherDelegate.main and receives the response body as a
                // stream.
                withContext(DispatcherDelegate.main) {
                    retrieved(response.data.byteStream())
                }
            }
        }

    fun getAttractionTranslation(
        link: String,
        scope: CoroutineScope,
        retrieved: (Attraction) -> Unit = {},
        retrieveError: ((String?, resId: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null,
        error: ((ApiResponse.Error) -> Unit)? = null
    ) = scope.launch {
        // The outcome callbacks are passed on unchanged. Any the caller leaves out stay null, and
        // retrieved defaults to a no-op.
        val response = api.getTranslation(link)
        response.handleResponse(retrieved, retrieveError, networkError, error)
    }

    fun getAttractions(
        scope: CoroutineScope,
        retrieved: (List<Attraction>) -> Unit = {},
        retrieveError: ((String?, resId: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null,
        error: ((ApiResponse.Error) -> Unit)? = null
    ) = scope.launch {
        val response = api.getAttractions()
        response.handleResponse(retrieved, retrieveError, networkError, error)
    }
}
