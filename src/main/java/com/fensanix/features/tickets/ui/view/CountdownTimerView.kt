package com.fensanix.features.tickets.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import org.joda.time.DateTime
import org.joda.time.Seconds

/**
 * Counts down to a ticket's expiry as hours, minutes and seconds ("01:05:09"), once a second
 * while the view is attached. At and after the expiry it shows "00:00:00".
 */
class CountdownTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var expiry: DateTime? = null

    private val tick = object : Runnable {
        override fun run() {
            updateText()
            // Only ticks again while there is time left.
            if (remainingSeconds() > 0) postDelayed(this, TICK_MILLIS)
        }
    }

    init {
        gravity = Gravity.CENTER
    }

    fun setExpiryDate(expiry: DateTime) {
        this.expiry = expiry
        restart()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restart()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    private fun restart() {
        removeCallbacks(tick)
        updateText()
        if (isAttachedToWindow && remainingSeconds() > 0) postDelayed(tick, TICK_MILLIS)
    }

    private fun remainingSeconds(): Int {
        val expiry = expiry ?: return 0
        return Seconds.secondsBetween(DateTime.now(), expiry).seconds.coerceAtLeast(0)
    }

    private fun updateText() {
        text = if (expiry == null) "" else formatRemaining(remainingSeconds())
    }

    companion object {
        private const val TICK_MILLIS = 1000L

        /** 3909 seconds give "01:05:09"; more than 99 hours keep every digit of the hours. */
        fun formatRemaining(seconds: Int): String =
            "%02d:%02d:%02d".format(seconds / 3600, (seconds % 3600) / 60, seconds % 60)
    }
}
