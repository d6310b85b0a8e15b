/*
 * Loads service category documents from the API and hands them out as shared flows keyed by href.
 * Asking for a flow registers it and starts a load in the application scope. The result, success
 * or error, is emitted into that href's flow, where every collector sees it. Network changes are
 * fetched separately through a direct suspending call.
 */
package com.fensanix.features.services.api.repository

import com.fensanix.api.ApiResponse
import com.fensanix.api.JsonApi
import com.fensanix.api.features.network.lines.JNetworkChange
import com.fensanix.api.features.network.services.JServiceList
import com.fensanix.api.features.network.services.ServicesApiService
import com.fensanix.framework.di.SharedAppScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

class ServicesRepository @Inject constructor(
    @JsonApi val api: ServicesApiService,
    @SharedAppScope val externalScope: CoroutineScope,
) {

    sealed class Result {
        data class Category(val requestHref: String, val serviceList: JServiceList, val included: List<Any?>) : Result()
        data class Error(val apiError: ApiResponse.Error) : Result()
    }

    /**
     * Holds one replaying flow per href, created by categoriesFlow; refresh only emits into flows
     * already stored here.
     */
    private val _categoriesSharedFlows: MutableMap<String, MutableSharedFlow<Result>> = mutableMapOf()

    /**
     * Runs in the shared application scope, so the load outlives the caller. Call categoriesFlow
     * first, otherwise the loaded result has no flow to go to and is dropped.
     */
    fun refresh(href: String) {
        externalScope.launch {
            val result = loadFromApi(href)
            _categoriesSharedFlows[href]?.emit(result)
        }
    }

    fun categoriesFlow(href: String): Flow<Result> {
        // All callers for the same href share one flow. It replays the latest result, so a result
        // emitted before anyone collects it is still delivered.
        val sharedFlow = _categoriesSharedFlows[href] ?: MutableSharedFlow(replay = 1)
        _categoriesSharedFlows[href] = sharedFlow
        // Every call reloads, so a new subscriber to an href also makes existing collectors
        // receive the fresh result.
        refresh(href)
        return sharedFlow
    }

    private suspend fun loadFromApi(href: String) : Result {
        // This must be cancellable only from a shared application scope context.
        // Cancelling the request from the collecting scope will not stop it.
        val apiResponse = if (href == "/") api.getNetworkCategoriesDocument()
        else api.getNetworkCategoryDocument(href)
        // The root href "/" loads the top-level categories document, and any other href loads that
        // category. A success must carry data, and missing included items become an empty list.
        return when (apiResponse) {
            is ApiResponse.Success -> {
                val data = apiResponse.data.data!!
                val included = apiResponse.data.included ?: listOf()
                Result.Category(href, data, included)
            }
            is ApiResponse.Error -> {
                Result.Error(apiResponse)
            }
            else -> error("Could not handle response $apiResponse")
        }
    }

    /**
     * Wraps the response in kotlin.Result, turning an API error into a failure that carries its
     * exception.
     */
    suspend fun getNetworkChange(href: String): kotlin.Result<JNetworkChange> {
        val networkChangeResponse = api.getNetworkChange(href)
        return when (networkChangeResponse) {
            is ApiResponse.Success -> kotlin.Result.success(networkChangeResponse.data)
            is ApiResponse.Error -> kotlin.Result.failure(networkChangeResponse.exception)
        }
    }
}
