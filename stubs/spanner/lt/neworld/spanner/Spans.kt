// Stand-in for the Spanner library (lt.neworld.spanner): a small working replacement with only the members this app calls.
package lt.neworld.spanner

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View

/** The styles a [Spanner] can apply. */
object Spans {

    fun bold(): Span = Span { StyleSpan(Typeface.BOLD) }

    fun underline(): Span = Span { UnderlineSpan() }

    fun strikeThrough(): Span = Span { StrikethroughSpan() }

    /** Text colour, as a colour int. */
    fun foreground(color: Int): Span = Span { ForegroundColorSpan(color) }

    /** Text size in pixels. */
    fun sizePX(size: Int): Span = Span { AbsoluteSizeSpan(size) }

    /**
     * Calls [listener] with the TextView when the text is tapped (the TextView needs a
     * LinkMovementMethod). The text keeps its look; other spans style it.
     */
    fun click(listener: View.OnClickListener): Span = Span {
        object : ClickableSpan() {
            override fun onClick(widget: View) = listener.onClick(widget)

            override fun updateDrawState(ds: TextPaint) = Unit
        }
    }
}
