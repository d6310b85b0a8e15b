/*
 * Renders the navigation drawer's greeting row from the last user's username. In screenshot mode,
 * a fixed sample address replaces the username, but the tester badge still follows the real last
 * user. The row is hidden first and shown only when a greeting can be built and is non-empty, so
 * with no last user it stays hidden.
 */
package com.fensanix.features.login.ui.view

import androidx.core.view.isVisible
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.framework.util.inflate
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.ListNavigationUserBinding

open class UserMenuItem(
    val userRepository: UserRepository,
    val screenshotMode: Boolean = false
) :
    MenuItem(
        type = -1,
        itemId = R.id.menu_greeting,
        order = 3,
        viewProvider = { it.inflate(R.layout.list_navigation_user) },
        viewRenderer = { _, view ->
            val binding = ListNavigationUserBinding.bind(view)
            val lastUser = userRepository.getLastUser()
            val user = if (screenshotMode) "sample.user@example.com" else lastUser?.username

            val greeting = user?.let { str(R.string.sidebar_hello, it) }
            binding.root.isVisible = false
            if (greeting != null) {
                // An empty formatted greeting also leaves the row hidden.
                if (greeting.isNotEmpty()) {
                    binding.userEmail.text = greeting
                    binding.root.isVisible = true
                    binding.testerItem.isVisible = lastUser?.isTester == true
                }
            }
        }
    )
