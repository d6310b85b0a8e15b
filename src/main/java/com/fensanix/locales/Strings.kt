package com.fensanix.locales

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import java.util.Locale

/** The string [id], formatted with [args] when any are given. */
fun str(@StringRes id: Int, vararg args: Any?): String = AppLocale.localeProvider.string(id, *args)

@JvmName("strOf")
fun @receiver:StringRes Int.str(vararg args: Any?): String = com.fensanix.locales.str(this, *args)

/** The plural [id] for [quantity], formatted with [args] when any are given. */
fun plu(@PluralsRes id: Int, quantity: Int, vararg args: Any?): String =
    AppLocale.localeProvider.plural(id, quantity, *args)

@JvmName("pluOf")
fun @receiver:PluralsRes Int.plu(quantity: Int, vararg args: Any?): String = com.fensanix.locales.plu(this, quantity, *args)

/** Joins the items as a sentence does: "A", "A and B", "A, B and C". */
fun List<String>.localeJoinToString(locale: Locale): String = when (size) {
    0 -> ""
    1 -> first()
    else -> dropLast(1).joinToString(", ") + " " + str(R.string.list_and).lowercase(locale) + " " + last()
}
