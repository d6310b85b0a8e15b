package com.fensanix.framework.util

import com.fensanix.api.ApiResponse

/**
 * The message to show the user for this error; see humanString.
 */
fun ApiResponse.Error?.getHumanString(): String = humanString
