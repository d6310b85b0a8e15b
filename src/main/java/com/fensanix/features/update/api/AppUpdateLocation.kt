package com.fensanix.features.update.api

/**
 * Where an update is published: [rel] names the store ("Google" for Google Play) and [href] is
 * its address.
 */
data class AppUpdateLocation(
    val rel: String,
    val href: String
)
