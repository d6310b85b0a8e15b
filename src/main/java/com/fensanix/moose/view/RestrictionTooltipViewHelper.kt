/*
 * Drives a tooltip stub that toggles between a collapsed 56 dp info icon and an expanded bar
 * showing pickup and setdown legends. Any change to expanded redraws through invalidate, which
 * does nothing until bind has stored the root view.
 */
package com.fensanix.moose.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensanix.framework.util.dip
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.StubVisitRestrictionTooltipBinding

class RestrictionTooltipViewHelper {

  var expanded: Boolean = false
    set(value) {
      field = value
      invalidate()
    }

  private var view: View? = null

  private var onClick: (View) -> Unit = {}

  fun onClick(listener: (View) -> Unit) {
    onClick = listener
  }

  fun bind(view: StubVisitRestrictionTooltipBinding) {
    this.view = view.root
    invalidate()
  }

  fun toggleExpand() {
    expanded = !expanded
  }

  fun invalidate() {
    view?.run {
      // The binding is recreated from the stored root on every call rather than kept.
      StubVisitRestrictionTooltipBinding.bind(this).run {
        // The listener reads onClick at click time, so onClick may be set before or after bind;
        // the root must be a ConstraintLayout or the cast fails.
        root.setOnClickListener { v -> onClick.invoke(v as ConstraintLayout) }
        setdownIcon.text = "= ${str(R.string.timetable_info_tip_setdown)}"
        pickupIcon.text = "= ${str(R.string.timetable_info_tip_pickup)}"

        val lp = layoutParams as ConstraintLayout.LayoutParams
        // A width of 0 means match-constraints in ConstraintLayout, stretching the expanded
        // tooltip between its constraints.
        lp.width = if (expanded) 0 else 56.dip(context)
        pickupIcon.visibility = if (expanded) View.VISIBLE else View.GONE
        setdownIcon.visibility = if (expanded) View.VISIBLE else View.GONE
        layoutParams = lp

        infoIcon.setImageResource(if (expanded) R.drawable.ic_nav_close else R.drawable.ic_info)

        if (expanded) {
          // TextView marquee scrolls only while selected; posting defers this until after the
          // layout pass, and a view already detached is skipped.
          post {
            if (!root.isAttachedToWindow) return@post
            // Start marquee
            pickupIcon.isSelected = true
            setdownIcon.isSelected = true
          }
        }
      }
    }
  }
}
