/*
 * Shows passenger classes as a vertical list with one inflated row per class, each reading
 * "quantity x name", and a 2dp spacer between rows. setPassengerClasses rebuilds every row on each
 * call. It hides the whole view unless the quantities add up to more than one or the caller asks
 * to show a single passenger.
 */
package com.fensanix.puffin.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.fensanix.api.features.ticketing.tickets.PassengerClass
import com.fensanix.framework.util.addChildren
import com.fensanix.framework.util.dimen
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.LayoutPassengerClassBinding

class PassengerClassesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * When true, rows use the title text size instead of the body size.
     */
    private var bigTitle : Boolean = false

    init {
        orientation = LinearLayout.VERTICAL
    }

    fun setPassengerClasses(classes: List<PassengerClass>, showSingle: Boolean = false) {
        // One class with quantity 2 sums to 2, so the view shows. A single class with quantity 1
        // shows only with showSingle. An empty list always hides it.
        visibility = if (
            classes.isNotEmpty()
            && (classes.sumBy { passengersClass -> passengersClass.quantity } > 1
            || showSingle)
        ) View.VISIBLE
        else View.GONE
        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        dividerDrawable = resolveDrawable(R.drawable.spacer_2dp, context)
        // Clearing first stops repeated calls from stacking old rows above the new ones.
        removeAllViews()
        addChildren(classes.map {
            // Rows are inflated without being attached, so they get this layout's params and are
            // added only once, through addChildren.
            LayoutPassengerClassBinding.inflate(LayoutInflater.from(context), this as ViewGroup, false).apply {
                passengerClassName.text = "${it.quantity} x ${it.name}"
                if (bigTitle) {
                    // The dimension is passed in pixel units.
                    passengerClassName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        R.dimen.passenger_title1_size.dimen(context)
                    )
                } else {
                    passengerClassName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        R.dimen.passenger_body_size.dimen(context)
                    )
                }
            }
        })
    }

}
