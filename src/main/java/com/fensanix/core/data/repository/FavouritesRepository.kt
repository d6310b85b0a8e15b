package com.fensanix.core.data.repository

import com.fensanix.api.di.ApiModule
import com.fensanix.api.features.common.Link

fun String.toAbsHref(): String = Link(this).toAbs().href
/**
 * Only hrefs without an http, https or ftp scheme get apiUrl prefixed, by plain concatenation.
 */
fun Link.toAbs(): Link {
    return if (!"((http[s]?|ftp)://)(.*)".toRegex().matches(this.href)) Link(ApiModule.apiUrl + this.href) else this
}
