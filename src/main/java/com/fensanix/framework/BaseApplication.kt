package com.fensanix.framework

import android.content.Context

/**
 * The app's [BaseFrameworkApplication], reached from [context]; see [baseApplication].
 */
fun getBaseApplication(context: Context): BaseFrameworkApplication = context.baseApplication
