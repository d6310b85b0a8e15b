/*
 * Shows a clock in a text view, rewriting its text about once a second while the view is attached
 * to a window. Attaching builds a new main-dispatcher scope and launches the refresh flow in it.
 * Detaching cancels that scope, which ends the loop. The time comes from a replaceable lambda, and
 * swapping the lambda redraws the text at once.
 */
package com.fensanix.features.tickets.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.fensanix.framework.di.DispatcherDelegate
import com.fensanix.framework.util.asClockDisplay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import org.joda.time.DateTime
import kotlin.coroutines.coroutineContext

class ClockTextView : AppCompatTextView {
  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defaultStyle: Int) : super(context, attrs, defaultStyle)

  var currentTime: () -> DateTime = { DateTime.now() }
    set(value) {
      field = value
      // Redraws right away, so a new time source shows without waiting for the next tick.
      setCurrentTime()
    }

  // Refreshes the displayed time once a second while the collecting scope is active.
  private val clockFlow = flow<Unit> {
    while (coroutineContext.isActive) {
      // Throws if the scope was cancelled, so no text is set after detaching.
      yield()
      setCurrentTime()
      delay(1000)
    }
  }

  private var scope: CoroutineScope? = null
  private var job: Job = Job()

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    scope = CoroutineScope(SupervisorJob() + DispatcherDelegate.main)
    scope?.let { job = clockFlow.launchIn(it) }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    scope?.cancel()
    scope = null
  }

  internal fun setCurrentTime() {
    val currentUtcTime = currentTime()
    text = currentUtcTime.asClockDisplay(currentTime())
  }
}
