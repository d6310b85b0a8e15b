package com.fensanix.features.licence.ui.activity

import android.view.View
import com.fensanix.databinding.ActivityLicencesBinding
import com.fensanix.features.licence.api.Licence
import com.fensanix.features.licence.api.ThirdPartyLicense
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.fromHtml

class LicencesActivity : BaseActivity() {

    override val binding by ActivityViewBindingPropertyDelegate(ActivityLicencesBinding::inflate)

    override val insetPaddingViews: Map<Int, List<View>>
        get() = mutableMapOf<Int, List<View>>().apply {
            // Only the root view is registered for inset padding, under the key the base activity
            // expects.
            put(4353, listOf(binding.root))
        }

    private val licences = arrayListOf(
        ThirdPartyLicense("Joda Time", "", Licence.APACHE_2),
        ThirdPartyLicense("Dagger", "Copyright 2012 The Dagger Authors", Licence.APACHE_2),
        ThirdPartyLicense("Picasso", "Copyright 2013 Square, Inc.", Licence.APACHE_2),

        ThirdPartyLicense("Retrofit", "Copyright 2013 Square, Inc.", Licence.APACHE_2),
        ThirdPartyLicense("OkHttp", "Copyright 2016 Square, Inc.", Licence.APACHE_2),
        ThirdPartyLicense("Moshi", "Copyright 2015 Square, Inc.", Licence.APACHE_2),
        ThirdPartyLicense("Okio", "Copyright 2013 Square, Inc.", Licence.APACHE_2),
        ThirdPartyLicense("Picasso", "Copyright 2013 Square, Inc.", Licence.APACHE_2),
        ThirdPartyLicense("FlexboxLayout", "Copyright 2016 Google, Inc", Licence.APACHE_2),
        ThirdPartyLicense("GeoGson", "Copyright 2018 Jordan Avery.", Licence.APACHE_2),
        ThirdPartyLicense("GoogleMapUtils", "Copyright 2013 Google, Inc.", Licence.APACHE_2),
        ThirdPartyLicense("AdaptiveTableLayout", "2016 Cleveroad, Inc.", Licence.MIT),
        ThirdPartyLicense("Handy URI Templates", "Copyright 2011-2016 Sam K. Whitfield", Licence.APACHE_2),
        ThirdPartyLicense("ZXing", "Copyright Denso Wave, inc.", Licence.APACHE_2),

        ThirdPartyLicense(
            "Nunito Font",
            "Copyright 2014 The Nunito Project Authors (contact@fonts.example)",
            Licence.OFL
        ),

        ThirdPartyLicense(
            "Readex Pro",
            "The Readex Pro Project Authors (https://github.com/example-designer/readexpro)",
            Licence.OFL
        ),

        ThirdPartyLicense("uCrop", "Copyright 2017, Yalantis", Licence.APACHE_2),

        ThirdPartyLicense("Stripe Android", "Copyright 2011 Stripe, Inc. (https://stripe.com)", Licence.MIT),
        ThirdPartyLicense(
            "Android Open Source Project",
            "Copyright 2012, The Android Open Source Project",
            Licence.APACHE_2
        ),

        ThirdPartyLicense("Firebase JobDispatcher", "Copyright 2016 Google, Inc.", Licence.APACHE_2),
        ThirdPartyLicense(
            "Bouncy Castle",
            "The Legion of the Bouncy Castle, Inc. (http://www.bouncycastle.org)",
            Licence.MIT
        ),
        ThirdPartyLicense("Nitrite Database", "", Licence.APACHE_2),
        ThirdPartyLicense("Spanner", "Copyright 2017 Robin Castellan", Licence.APACHE_2),
        ThirdPartyLicense("jsonapi", "Copyright 2021 Dana Okafor.", Licence.APACHE_2),
        ThirdPartyLicense("AndroidSVG", "Copyright AndroidSVG", Licence.APACHE_2),
        ThirdPartyLicense("kotlin-onetimepassword", "Copyright Chris Halvorsen", Licence.APACHE_2),
        ThirdPartyLicense("Airbnb Lottie", "Copyright Airbnb", Licence.APACHE_2),
        ThirdPartyLicense("Permission Flow", "Taylor Brennan", Licence.APACHE_2),
        ThirdPartyLicense("Roboto Font", "Copyright Google, Inc.", Licence.APACHE_2),
        ThirdPartyLicense(
            "Kotlin Natural Sort",
            "Copyright ExampleDev (https://github.com/ExampleDev/kotlin-natural-sort/)",
            Licence.APACHE_2
        )
    )

    override fun bindUi() {
        setDisplayUp(true)

        val html = StringBuilder()

        // The sort compares strings by character code, so it is case-sensitive: every capitalised
        // name comes first, and "jsonapi" and "kotlin-onetimepassword" land after "uCrop"'s
        // uppercase neighbours such as "Spanner". Sorting again on a later bindUi gives the same
        // order.
        licences.sortBy { it.name }

        licences.forEach {
            html.append("<p>")
            html.append("<h3><b>")
            html.append(it.name)
            html.append(": </b></h3>")
            html.append("</p>")
            if (it.text.isNotBlank()) {
                html.append("<p>" + it.text + "</p>")
            }
            html.append(it.licence.text)
            html.append("<br><br>")
        }

        // The whole document is converted once and shown in the one text view.
        binding.licensesText.text = html.toString().fromHtml()
    }
}
