package com.fensanix.api.provider

import android.content.Context
import com.fensanix.locales.LocaleProvider

/** Reads the texts from the context's resources, in the locale of its configuration. */
class ContextLocaleProvider(private val context: Context) : LocaleProvider {

    override fun string(id: Int, vararg args: Any?): String =
        if (args.isEmpty()) context.getString(id) else context.getString(id, *args)

    override fun plural(id: Int, quantity: Int, vararg args: Any?): String =
        if (args.isEmpty()) context.resources.getQuantityString(id, quantity)
        else context.resources.getQuantityString(id, quantity, *args)
}
