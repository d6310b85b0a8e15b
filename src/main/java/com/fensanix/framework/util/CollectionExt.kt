package com.fensanix.framework.util

/**
 * Runs [action] on each element together with the element after it, which is null for the last.
 */
inline fun <T> Iterable<T>.forEachPeek(action: (current: T, next: T?) -> Unit) {
    val iterator = iterator()
    if (!iterator.hasNext()) return
    var current = iterator.next()
    while (iterator.hasNext()) {
        val next = iterator.next()
        action(current, next)
        current = next
    }
    action(current, null)
}
