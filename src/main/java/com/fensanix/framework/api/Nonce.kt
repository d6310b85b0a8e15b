/*
 * Holds replaceable nonce generators; the generic Nonce function uses a nullable override when
 * set, otherwise the underscore default built on UUID or the clock.
 */
package com.fensanix.framework.api

import java.util.UUID

object Nonce {
    var stringNonce: (() -> String)? = null
    var IntNonce: (() -> Int)? = null
    var LongNonce: (() -> Long)? = null

    var _StringNonce: () -> String = { UUID.randomUUID().toString() }
    var _IntNonce: () -> Int = { UUID.randomUUID().hashCode() }
    var _LongNonce: () -> Long = { System.currentTimeMillis() }
}
