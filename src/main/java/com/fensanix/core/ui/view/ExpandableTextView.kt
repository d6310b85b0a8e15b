package com.fensanix.core.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fensanix.core.ui.R
import com.fensanix.locales.str

/**
 * A vertical container for long text that shows only the first lines until tapped.
 *
 * The text is shown by the child TextView with id expandable_text (one is created when the layout
 * has none). An optional child with id expand_collapse acts as the toggle; as an ImageView it is
 * turned upside down while expanded. Text that fits in the collapsed lines is never cut, and the
 * toggle is then hidden.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnExpandStateChangeListener {
        /**
         * Called after a tap changed the state; isExpanded is the new state.
         */
        fun onExpandStateChanged(textView: TextView, isExpanded: Boolean)
    }

    var onExpandStateChangeListener: OnExpandStateChangeListener? = null

    private val maxCollapsedLines: Int
    private val animDuration: Long

    private lateinit var textView: TextView
    private var toggleView: View? = null

    /**
     * The state the user chose; starts collapsed.
     */
    private var collapsed = true

    /**
     * Whether the text has more lines than maxCollapsedLines, worked out on each measure.
     */
    private var collapsible = false

    private var animating = false

    var text: CharSequence?
        get() = if (::textView.isInitialized) textView.text else null
        set(value) {
            ensureTextView()
            textView.text = value
            visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            requestLayout()
        }

    init {
        orientation = VERTICAL
        context.theme.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, defStyleAttr, 0).run {
            maxCollapsedLines = getInt(R.styleable.ExpandableTextView_etv_maxCollapsedLines, DEFAULT_MAX_COLLAPSED_LINES)
            animDuration = getInt(R.styleable.ExpandableTextView_etv_animDuration, DEFAULT_ANIM_DURATION).toLong()
            recycle()
        }
        setOnClickListener { toggle() }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ensureTextView()
    }

    /**
     * True only while the text is actually cut short: false for text that fits, and once expanded.
     */
    fun isCollapsed(): Boolean = collapsible && collapsed

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // While animating, maxLines is driven by the animator.
        if (animating || !::textView.isInitialized || textView.visibility == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Measure at full length first to learn whether the text needs cutting at all.
        collapsible = false
        toggleView?.visibility = View.GONE
        textView.maxLines = Int.MAX_VALUE
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (textView.lineCount <= maxCollapsedLines) {
            return
        }

        collapsible = true
        toggleView?.visibility = View.VISIBLE
        updateToggle()
        if (collapsed) {
            textView.maxLines = maxCollapsedLines
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun toggle() {
        if (!collapsible || animating) return

        collapsed = !collapsed
        updateToggle()

        val lineCount = textView.lineCount
        val from = if (collapsed) lineCount else maxCollapsedLines
        val to = if (collapsed) maxCollapsedLines else lineCount
        animating = true
        ObjectAnimator.ofInt(textView, "maxLines", from, to).apply {
            duration = animDuration
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    requestLayout()
                    onExpandStateChangeListener?.onExpandStateChanged(textView, !collapsed)
                }
            })
            start()
        }
    }

    private fun updateToggle() {
        (toggleView as? ImageView)?.rotation = if (collapsed) 0f else 180f
        toggleView?.contentDescription = str(
            if (collapsed) R.string.expandable_text_expand else R.string.expandable_text_collapse
        )
    }

    private fun ensureTextView() {
        if (::textView.isInitialized) return
        textView = findViewById(R.id.expandable_text) ?: TextView(context).also {
            it.id = R.id.expandable_text
            addView(it, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        textView.setOnClickListener { toggle() }
        toggleView = findViewById<View>(R.id.expand_collapse)?.also {
            it.setOnClickListener { toggle() }
        }
    }

    private companion object {
        const val DEFAULT_MAX_COLLAPSED_LINES = 8
        const val DEFAULT_ANIM_DURATION = 300
    }
}
