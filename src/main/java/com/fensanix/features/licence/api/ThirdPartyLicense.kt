package com.fensanix.features.licence.api

/**
 * One entry of the licences screen: the library's [name], its copyright line ([text], may be
 * blank) and the [licence] it is used under.
 */
data class ThirdPartyLicense(
    val name: String,
    val text: String,
    val licence: Licence
)
