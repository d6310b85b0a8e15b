/*
 * Screen for a forced update, opened by the interceptor through `UpdateUiModule`. It takes the
 * store URL from the `forced_update_url` extra and shows the update button only when that URL is
 * not blank. Tapping the button opens the URL in a viewer app. Once its UI is bound, it clears the
 * interceptor's launch flag.
 */
package com.fensanix.features.update.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.view.isVisible
import com.fensanix.databinding.ActivityAppUpdateBinding
import com.fensanix.features.update.api.interceptors.AppVersionInterceptor
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate

class AppUpdateActivity : BaseActivity() {

    init {
        setTrackPage(true)
    }

    override val binding: ActivityAppUpdateBinding by ActivityViewBindingPropertyDelegate(ActivityAppUpdateBinding::inflate)

    private var updateUrl: String = ""

    override fun bindArguments(args: Bundle?) {
        // A missing bundle or key leaves the URL empty, which hides the button below.
        updateUrl = args?.getString("forced_update_url") ?: ""
    }

    override fun bindUi() {
        binding.updateButton.isVisible = updateUrl.isNotBlank()

        binding.updateButton.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)))
        }
        // Allow the interceptor to launch this screen again
        AppVersionInterceptor.hasLaunchedUpdateActivity = false
    }
}
