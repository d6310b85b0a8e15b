/*
 * Small generic helpers: exception-swallowing wrappers, a conditional transform, unchecked casts,
 * class-based identifiers and a Parcelable copy.
 */
package com.fensanix.framework.util

import android.os.Parcel
import android.os.Parcelable

fun tryIgnore(block: () -> Unit) = try {
    block.invoke()
} catch (e: Exception) {
}

/**
 * A caught Exception and a block that returns null both give null, so callers cannot tell them
 * apart.
 */
fun <T> tryNull(block: () -> T): T? = try {
    block.invoke()
} catch (e: Exception) {
    null
}

fun <T> T.letIf(condition: Boolean, block: (T) -> T): T {
    if (condition) {
        return block.invoke(this)
    }

    return this
}

inline fun <reified J> Any.takeAs(): J = this as J

/**
 * Hashes the runtime class, so every instance of one class gets the same code.
 */
fun codeOf(any: Any): Int = any.javaClass.hashCode()

inline fun <reified T> codeOf(): Int = T::class.java.hashCode()

inline fun <reified T> nameOf(): String = T::class.java.name

inline fun <reified T : Parcelable> T.deepCopy(): T {
    val parcel = Parcel.obtain()
    parcel.writeParcelable(this, 0)
    // The position is rewound so the read starts at the value just written; checkNotNull then
    // throws if nothing comes back.
    parcel.setDataPosition(0)

    val copy = checkNotNull(parcel.readParcelable<T>(T::class.java.classLoader))
    parcel.recycle()
    return copy
}
