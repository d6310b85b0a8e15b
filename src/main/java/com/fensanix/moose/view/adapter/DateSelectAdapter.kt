/*
 * Pager adapter with one page per day, each showing a formatted date label; getDate turns a page
 * position back into a DateTime with the same day offset.
 */
package com.fensanix.moose.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.fensanix.framework.util.asDateDisplay
import com.fensanix.framework.util.inflate
import com.fensanix.moose.R
import org.joda.time.DateTime
import org.joda.time.LocalDate

class DateSelectAdapter(val maxHistory: Int = 0) : PagerAdapter() {

  /**
   * Labels are built once, on first use; offsets run from maxHistory to 363 days from today, so
   * maxHistory 0 gives 364 pages and -7 gives 371 starting seven days back.
   */
  private val dates: ArrayList<String> by lazy {
    ArrayList<String>().apply {
      for (i in 0 + maxHistory until 364) {
        add(LocalDate().plusDays(i).asDateDisplay(false))
      }
    }
  }

  override fun getCount() = dates.size

  override fun isViewFromObject(view: View, obj: Any) = view == obj

  fun getDate(position: Int) = DateTime().plusDays(position + maxHistory)

  /**
   * The inflated view itself is returned as the page key, which isViewFromObject compares by
   * equality and destroyItem removes.
   */
  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val item = container.inflate<View>(R.layout.dialog_date_time_picker_include_date).also { v ->

      v.findViewById<TextView>(R.id.date).text = dates[position]

      container.addView(v)
    }

    return item
  }

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
}
