/*
 * Turns a ConstraintLayout into a Checkable view, so that drawables and selectors can react to
 * android's state_checked. setChecked clears selected and activated, stores the flag and asks for
 * a drawable refresh, and onCreateDrawableState then adds the checked state.
 */
package com.fensanix.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout

class CheckableConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {

    private var mChecked = false
    private val checkedStateSet = intArrayOf(android.R.attr.state_checked)

    private fun setMChecked(bool: Boolean) {
        mChecked = bool
        refreshDrawableState()
    }

    override fun isChecked() = mChecked

    override fun setChecked(bool: Boolean) {
        // Checking or unchecking always clears selected and activated, so only the checked state
        // remains.
        isSelected = false
        isActivated = false
        setMChecked(bool)
    }

    override fun toggle() = setChecked(!mChecked)

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved when checked, so mergeDrawableStates has room for
        // state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + if (mChecked) 1 else 0)

        if (mChecked) {
            mergeDrawableStates(drawableState, checkedStateSet)
        }

        return drawableState
    }
}
