/*
 * Answers terms and policy requests with fixed local data. getTerms and postTermsAcceptance pass
 * their link to MockApiImpl.preApi for a possible early response, then run their default result
 * through MockApiImpl.requestModifier.handle and keep that default when it returns null. The two
 * policy methods skip both hooks and return a default-constructed response at once.
 */
package data.mock.api

import com.fensanix.api.ApiResponse
import com.fensanix.api.features.user.terms.PoliciesApiResponse
import com.fensanix.api.features.user.terms.TermsApiService
import com.fensanix.api.features.user.terms.TermsVersion

import data.mock.impl.MockApiImpl
import data.mock.provider.TermsMockSupplier

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class MockTermsApi : TermsApiService {

    override suspend fun getPolicies(): ApiResponse<PoliciesApiResponse> {
        return ApiResponse.Success(PoliciesApiResponse())
    }

    /**
     * The href is not read, so every link yields the same result as getPolicies.
     */
    override suspend fun getPolicyLinks(href: String): ApiResponse<PoliciesApiResponse> {
        return ApiResponse.Success(PoliciesApiResponse())
    }

    override suspend fun getTerms(
        href: String,
        token: String?,
    ): ApiResponse<TermsVersion> {
        // The href passed to getTerms is what preApi receives, so early responses can depend on
        // the requested terms link.
        MockApiImpl.preApi(href)?.run { return this }
        return ApiResponse.Success(
            TermsMockSupplier.termsMockProvider.API_TERMS,
        ).let { (MockApiImpl.requestModifier.handle(it) ?: it) as ApiResponse<TermsVersion> }
    }

    override suspend fun postTermsAcceptance(termsAcceptLink: String): ApiResponse<ResponseBody> {
        MockApiImpl.preApi(termsAcceptLink)?.run { return this }
        // The default reply body is an empty JSON object tagged with the application/json media
        // type.
        return ApiResponse.Success(
            "{}".toResponseBody("application/json".toMediaType()),
        ).let { (MockApiImpl.requestModifier.handle(it) ?: it) as ApiResponse<ResponseBody> }
    }
}
