package com.fensanix.features.deeplink.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.framework.framework
import com.fensanix.framework.util.launch

/**
 * Opens a deep link: a web link to the operator's site (the VIEW intent's data) or the "url" a
 * push notification carried, which LaunchActivity passes on under [EXTRA_URI]. Each registered
 * module is asked in turn, and the first one that claims the link opens its screen. A link no
 * module claims opens the app's start screen instead. The router shows nothing and finishes.
 */
class DeepLinkRouterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val uri = intent.getStringExtra(EXTRA_URI)?.takeIf { it.isNotBlank() }?.let(Uri::parse)
            ?: intent.data

        val target: Intent = uri?.let(::route) ?: framework().entryUiModule()!!.createRootIntent(this)
        target.launch(this)
        finish()
    }

    /**
     * The intent of the first registered module that handles [uri], or null when none does.
     */
    private fun route(uri: Uri): Intent? =
        framework().uiModules().firstNotNullOfOrNull { it.handleDeepLink(this, uri) }

    companion object {
        const val EXTRA_URI = "router.uri"
    }
}
