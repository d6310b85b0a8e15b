/*
 * Shows a notice that the app is decommissioned, with a heading built from the app's name. When
 * the configured website address is non-blank, an action appears that opens it through an
 * ACTION_VIEW intent. The body text also appears when the timetable flag is on. With no address,
 * only the heading shows.
 */
package com.fensanix.features.offboarding.ui.activity

import android.content.Intent
import android.net.Uri
import androidx.core.view.isVisible
import com.fensanix.R
import com.fensanix.config.api.ConfigApiKey
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.databinding.ActivityDecommissionedBinding
import com.fensanix.di.appComponent
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.locales.str

class DecommissionedActivity : BaseActivity() {

    override val binding: ActivityDecommissionedBinding by ActivityViewBindingPropertyDelegate(ActivityDecommissionedBinding::inflate)

    override fun bindUi() {
        supportActionBar?.hide()

        val component = appComponent()

        binding.heading.text = str(R.string.decommissioned_title, str(R.string.app_name))

        val websiteUrl: String? = component.apis()[ConfigApiKey.websiteUrl]
        if (!websiteUrl.isNullOrBlank()) {
            // Comparing with true treats a missing or null flag as off.
            val hasTimetable = component.features()[ConfigFeatureKey.serviceTimetable] == true
            if (hasTimetable) {
                binding.body.isVisible = true
            }

            binding.action.isVisible = true
            // The address is read again on each tap; if it is null by then, the tap does nothing.
            binding.action.setOnClickListener {
                // Open the configured website
                val url: String = component.apis()[ConfigApiKey.websiteUrl] ?: return@setOnClickListener
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
}
