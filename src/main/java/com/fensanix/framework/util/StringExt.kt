/*
 * Extension helpers for strings: null-safe defaults, span styling (background highlight, bold,
 * strike-through), HTML parsing, opening a URL in a Custom Tab or an external app, multi-substring
 * checks and truncation. The functions are independent of each other, except that String.highlight
 * wraps the text and delegates to SpannableString.highlight.
 */
package com.fensanix.framework.util

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan

import androidx.annotation.Size
import androidx.browser.customtabs.CustomTabsIntent

import com.fensanix.api.features.common.Link
import com.fensanix.framework.R

import kotlinx.collections.immutable.toImmutableList

import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

/**
 * Null becomes an empty string, so Link is always built from non-null text.
 */
fun String?.toLink(): Link = Link(this.orEmpty())

fun String?.ifNullOrEmpty(defaultValue: () -> String): String =
    if (isNullOrEmpty()) defaultValue() else this

/**
 * A new SpannableString is created, and the overload below adds the span to it and returns that
 * same instance.
 */
inline fun String.highlight(highlight: String, colour: Int = Color.LTGRAY): SpannableString {
    return SpannableString(this).highlight(highlight, colour)
}

/**
 * Mutates the receiver in place and returns it so calls can be chained.
 */
inline fun SpannableString.highlight(highlight: String, colour: Int = Color.LTGRAY): SpannableString {
    val text = toString()
    // case-insensitive match; only the first occurrence is highlighted
    if (text.contains(highlight, ignoreCase = true)) {
        val start: Int = text.indexOf(highlight, ignoreCase = true)
        val end = start + highlight.length
        // setSpan throws on out-of-range indexes, so the span is added only when both ends fall
        // inside the text.
        if (start >= 0 && end <= length) {
            setSpan(BackgroundColorSpan(colour), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return this
}

/**
 * With a null argument the whole receiver is struck through; otherwise Spanner places the span on
 * the given text within the receiver.
 */
fun String.strikeThrough(text: String? = null): SpannableString {
    return SpannableString(Spanner(this).span(text ?: this, Spans.strikeThrough()))
}

fun String.bolden(text: String? = null): SpannableString {
    return SpannableString(
        Spanner(this).span(
            text ?: this,
            Spans.bold()
        )
    )
}

inline fun SpannableString.bolden(text: String? = null): SpannableString {
    return SpannableString(
        Spanner(this).span(
            text ?: this,
            Spans.bold()
        )
    )
}

/**
 * The input is trimmed before parsing and the result is trimmed again, because legacy-mode
 * conversion can leave newlines around block elements.
 */
inline fun String.fromHtml(): CharSequence {
    return Html.fromHtml(trim(), Html.FROM_HTML_MODE_LEGACY)!!.trim()
}

/**
 * The default path opens a Custom Tab with a brand-coloured toolbar, and external=true sends a
 * plain ACTION_VIEW intent instead. An exception on either path triggers one external launch, and
 * a failure there is only printed.
 */
fun String.openUrl(context: Context, external: Boolean = false) {
    fun externalLaunch(context: Context, url: String) {
        val webpage: Uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = webpage
        }
        context.startActivity(intent)
    }

    try {
        if (external) {
            externalLaunch(context, this)
        } else {
            val color = R.attr.brand_primary.resolveColor(context)
            val intent = CustomTabsIntent.Builder()
                .setToolbarColor(color)
                .build()
            // The flag is assigned rather than added, so it replaces any existing flags; NEW_TASK
            // lets the launch work from a non-Activity context.
            intent.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.launchUrl(context, Uri.parse(this))
        }
    } catch (e: Exception) {
        try {
            // fall back to an external handler if the above fails
            externalLaunch(context, this)
        } catch (e: Exception) {
            // no external handlers either
            e.printStackTrace()
        }
    }
}

/**
 * Null or empty input returns null without running the lambda.
 */
inline fun CharSequence?.takeNotEmpty(predicate: (CharSequence) -> CharSequence): CharSequence? {
    return if (this.isNullOrEmpty()) null else predicate(this)
}

/**
 * Each element is trimmed first. Unordered mode only needs every element to appear somewhere.
 * Ordered mode needs every element found, with first-match indexes strictly increasing in list
 * order: on "a b c", ["a","c"] gives 0,4 and returns true, while ["c","a"] gives 4,0 and returns
 * false. A missing element shortens the index list, and the size check then yields false.
 */
inline fun String.containsAll(@Size(min = 1) elements: List<String>, ordered: Boolean = false, ignoreCase: Boolean = false): Boolean {
    val trimmedToLowerCaseCollection = elements.toImmutableList().map { it.trim() }
    return if (ordered) trimmedToLowerCaseCollection
        .map { indexOf(it, ignoreCase = ignoreCase) }
        .filter { it >= 0 }
        .takeIf { it.isNotEmpty() && it.size == trimmedToLowerCaseCollection.size }
        ?.asSequence()
        ?.zipWithNext { a, b -> b > a }
        ?.all { it }
        ?: false
    else trimmedToLowerCaseCollection.map { contains(it, ignoreCase = ignoreCase) }.all { it }
}

/**
 * The result keeps max-1 characters plus the ellipsis, so with the default ellipsis its length is
 * exactly max: "abcdef".truncate(4) gives "abc…".
 */
fun String.truncate(max: Int, ellipsis: String = "…"): String {
    return if (this.length > max) substring(0, max - 1) + ellipsis
    else this
}
