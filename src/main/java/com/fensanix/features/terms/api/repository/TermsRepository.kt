package com.fensanix.features.terms.api.repository

import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.user.terms.TermsApiService
import com.fensanix.api.features.user.terms.TermsVersion
import com.fensanix.features.terms.api.preference.TermsPreference
import com.fensanix.framework.di.DispatcherDelegate
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

@Singleton
class TermsRepository @Inject constructor(
    @HalApi private val api: TermsApiService,
    private val prefs: TermsPreference
) {
    private var policies: HashMap<String, Link>? = null
    private var cached = hashMapOf<String, TermsVersion>()

    suspend fun getPolicies(): HashMap<String, Link> {
        val policiesResponse = api.getPolicies()
        // A failed response gives an empty map, so the result is empty rather than an error.
        val policyLinks = (policiesResponse as? ApiResponse.Success)?.data?.links?.let {
            HashMap(it)
        } ?: HashMap()

        // The HAL "self" link points at the policy list itself, not at a policy.
        policyLinks.remove("self")
        val policiesBuilder = hashMapOf<String, Link>()

        // Resolve the "current" link of each policy, keeping the policy's title
        val tasks = withContext(DispatcherDelegate.io) {
            policyLinks.map { link ->
                async {
                    val response = api.getPolicyLinks(link.value.href)
                    val links = (response as? ApiResponse.Success)?.data?.links ?: hashMapOf()
                    // A policy whose lookup fails or has no "current" link is left out of the
                    // result.
                    links["current"]?.let {
                        synchronized(policiesBuilder) {
                            policiesBuilder[link.key] = Link(it.href, title = link.value.title)
                        }
                    }
                }
            }
        }
        tasks.awaitAll()

        policies = policiesBuilder
        return policies ?: hashMapOf()
    }

    suspend fun getTerms(
        href: String = CURRENT_TERMS,
        token: String? = null
    ): ApiResponse<TermsVersion> {
        // Keyed by href only, so a different token still gets the cached version; failures are
        // never cached and are retried on the next call.
        val version = cached[href]
        if (version != null) {
            return ApiResponse.Success(version)
        }
        return api.getTerms(href, token).also {
            if (it is ApiResponse.Success) {
                cached[href] = it.data
            }
        }
    }

    suspend fun record(version: String, acceptLink: Link? = null) {
        // The local acceptance is written first and kept whatever the post returns.
        prefs.accept(version)
        acceptLink?.let {
            api.postTermsAcceptance(it.href)
        }
    }

    /**
     * The current terms, loaded (or taken from the cache) on each collection; null when they
     * can't be loaded.
     */
    fun latestTerms(): Flow<TermsVersion?> = flow {
        emit((getTerms() as? ApiResponse.Success)?.data)
    }

    /**
     * Records that [version] of the current terms was accepted. When that version was loaded, the
     * acceptance is also posted to its own link, for the signed-in user if there is one.
     */
    suspend fun acceptTerms(version: String) {
        val accepted = cached[CURRENT_TERMS]?.takeIf { it.version == version }
        record(version, accepted?.links?.self?.takeIf { !it.isEmpty() })
    }

    fun isAccepted(): Boolean {
        return prefs.accepted
    }

    fun lastAccepted(): String {
        return prefs.version
    }

    companion object {
        /** The current version of the terms and conditions. */
        const val CURRENT_TERMS = "/policies/terms-and-conditions/current"
    }
}
