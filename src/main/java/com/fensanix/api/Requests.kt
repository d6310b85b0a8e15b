package com.fensanix.api

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A body of no bytes and no content type, for PUT/POST calls that send nothing.
 */
val EMPTY_REQUEST: RequestBody = ByteArray(0).toRequestBody(null, 0, 0)
