package com.fensanix.api.features.user.terms

import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Links by name: for the policy list, one per policy (titled) besides "self"; for a policy, its
 * "current" version among others.
 */
@JsonClass(generateAdapter = true)
class PoliciesApiResponse(
    @Json(name = "_links") var links: Map<String, Link> = emptyMap()
)
