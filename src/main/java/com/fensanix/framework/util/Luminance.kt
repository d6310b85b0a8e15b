package com.fensanix.framework.util

import android.content.Context
import androidx.annotation.ColorInt

/**
 * [color] made readable on the current day or night background; see Int.adjustForLuminance.
 */
@ColorInt
fun adjustForLuminance(@ColorInt color: Int, context: Context): Int = color.adjustForLuminance(context)
