// Stand-in for the Spanner library (lt.neworld.spanner): a small working replacement with only the members this app calls.
package lt.neworld.spanner

import android.text.Spannable
import android.text.SpannableStringBuilder

/**
 * A [SpannableStringBuilder] that appends text with styles and styles text it already holds.
 * Every call returns this builder, so calls chain.
 */
class Spanner : SpannableStringBuilder {

    constructor() : super()

    constructor(text: CharSequence) : super(text)

    override fun append(text: CharSequence?): Spanner {
        super.append(text)
        return this
    }

    /** Appends [text] and gives the appended part each of [spans]. */
    fun append(text: CharSequence, vararg spans: Span): Spanner {
        val start = length
        super.append(text)
        spans.forEach { setSpan(it.create(), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }

    /**
     * Gives every occurrence of [search] in the text each of [spans]. Text that does not occur
     * (or an empty [search]) leaves the builder unchanged.
     */
    fun span(search: CharSequence, vararg spans: Span): Spanner {
        val needle = search.toString()
        if (needle.isEmpty()) return this
        val text = toString()
        var start = text.indexOf(needle)
        while (start >= 0) {
            val end = start + needle.length
            spans.forEach { setSpan(it.create(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
            start = text.indexOf(needle, end)
        }
        return this
    }
}
