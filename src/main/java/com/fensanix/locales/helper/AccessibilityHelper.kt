package com.fensanix.locales.helper

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.fensanix.locales.str

object AccessibilityHelper {

    /**
     * Names the view's click for screen readers. With [asButton] the view is also announced as a
     * button.
     */
    fun applyClickType(view: View, action: AccessibilityAction, asButton: Boolean = false) {
        val label = str(action.label)
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK, label
                    )
                )
                if (asButton) info.className = android.widget.Button::class.java.name
            }
        })
    }

    fun clearClickType(view: View) = ViewCompat.setAccessibilityDelegate(view, null)

    /** The non-blank parts joined into one description, in the order given. */
    fun buildString(vararg parts: CharSequence?): String =
        parts.filterNot { it.isNullOrBlank() }.joinToString(", ")
}
