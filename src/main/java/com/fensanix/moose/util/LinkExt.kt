package com.fensanix.moose.util

import com.fensanix.api.di.ApiModule
import com.fensanix.api.features.common.Link

/**
 * Ensure [Link] has an absolute URL, prefixing relative hrefs with the API URL
 */
fun Link.toAbs(): Link {
  if (!Regex("((http[s]?|ftp)://)(.*)").matches(this.href)) {
    return Link(ApiModule.apiUrl + href)
  }
  return this
}

fun String.toAbsLink() = Link(this).toAbs()

fun String.toAbsHref() = Link(this).toAbs().href
