/*
 * Makes sure a styling map has a stroke colour adjusted by adjustForLuminance. If the stroke is
 * missing, it adds defaults built from colour. If a stroke is already there, it is rewritten in
 * the caller's own map.
 */
package com.fensanix.mapping.ui.util

import android.app.Activity
import android.graphics.Color
import com.fensanix.framework.util.adjustForLuminance

object StyleUtils {
    fun ensureStyling(
        properties: HashMap<String, Any> ?,
            colour : Int,
            activity : Activity,
    ) : HashMap<String, Any> {

        var styling = properties ?: HashMap<String, Any>()

        if(styling.containsKey("stroke") == false){
            // With no stroke, a copy of the supplied properties gets default stroke values.
            styling = HashMap<String, Any>(styling)
            // Masking drops the alpha, so 0xFF336699 becomes "#336699".
            styling.put("stroke",  String.format("#%06X", (0xFFFFFF and colour)))
            styling.put("stroke-opacity", 0.5)
            styling.put("stroke-width", 3.0)
        }

        val pathColour = styling["stroke"]

        if(pathColour != null){

            // parseColor throws IllegalArgumentException on an unrecognised colour string.
            val pathColourC = Color.parseColor(pathColour.toString())

            val adjustedColour = pathColourC.adjustForLuminance(activity)

            styling.put("stroke",  String.format("#%06X", (0xFFFFFF and adjustedColour)))


        }

        return styling

    }
}
