@file:JvmName("NonceKt")

package com.fensanix.framework.api

/**
 * Returns a unique value of type T from the configured nonce generators
 */
inline fun <reified T> Nonce(): T {
    // For a reified Int or Long, T::class.java is the boxed class, so those branches compare
    // against javaObjectType.
    when {
        T::class.java == String::class.java -> {
            return (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke()) as T
        }

        T::class.java == Int::class.javaObjectType -> {
            return (Nonce.IntNonce ?: Nonce._IntNonce).invoke() as T
        }

        T::class.java == Long::class.javaObjectType -> {
            return (Nonce.LongNonce ?: Nonce._LongNonce).invoke() as T
        }
    }

    // Any type other than String, Int or Long throws UnsupportedOperationException.
    throw UnsupportedOperationException()
}
