/*
 * Persists per-widget settings as one JSON string per widget, keyed by the widget id as text, in a
 * SharedPreferences file named after the package by default. Subclasses write a map with setValues
 * and read it back with getValues, and delete drops one widget's entry.
 */
package com.fensanix.framework.api.preference

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import java.util.HashMap

import org.json.JSONObject

open class BaseWidgetPreferences(
    val context: Context,
    val prefStore: String = context.packageName
) {
    protected val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(prefStore, Context.MODE_PRIVATE)
    }

    /**
     * JSONObject.put with a null value removes that key, so null entries are not stored and come
     * back missing rather than null.
     */
    protected fun setValues(widgetId: Int, map: Map<String, Any?>) {
        val obj = JSONObject()
        try {
            map.forEach {
                obj.put(it.key, it.value)
            }

            preferences.edit {
                putString(widgetId.toString(), obj.toString())
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Absent or unparsable content both yield an empty map, so an unknown widget looks the same as
     * one with no values.
     */
    protected fun getValues(widgetId: Int): HashMap<String, Any?> {
        preferences.getString(widgetId.toString(), null)?.let { content ->
            try {
                val obj = JSONObject(content)
                val map = hashMapOf<String, Any?>()

                obj.keys().forEach {
                    map[it] = obj.get(it)
                }

                return map
            } catch (e: Exception) {
            }
        }
        return hashMapOf()
    }

    fun delete(widgetId: Int) {
        preferences.edit {
            remove(widgetId.toString())
        }
    }
}
