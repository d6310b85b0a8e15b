package com.fensanix.notifications.ui.viewmodel

import com.fensanix.framework.api.Nonce
import com.fensanix.notifications.api.provider.NotificationPreferenceProvider

/**
 * The nonce default runs on each construction, so otherwise equal states compare unequal; copy()
 * keeps the nonce.
 */
data class ViewState(
    val preferences: Map<String, List<NotificationPreferenceProvider.Preference>>? = null,
    val hasPermission: Boolean = false,
    val isLoggedIn: Boolean = false,
    val isLoading: Boolean = true,
    // Uses the configured string nonce generator, falling back to the built-in one
    val nonce: String = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke()
)
