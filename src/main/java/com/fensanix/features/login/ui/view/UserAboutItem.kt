/*
 * Provides an about-screen row that offers sign-out or sign-in, depending on what UserRepository
 * reports each time it is bound or clicked. When a user is logged in, a click asks for
 * confirmation, then calls tearDown on every UI module from a copied list and recreates the
 * hosting activity. When no user is logged in, the click asks the first ILoginUiModule for a login
 * intent and launches it. The presenter sets the title and the tester badge from the repository on
 * each bind.
 */
package com.fensanix.features.login.ui.view

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.core.feature.ILoginUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.ui.AboutItem
import com.fensanix.framework.util.inflate
import com.fensanix.framework.util.launch
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.ListUserAboutItemBinding
import kotlinx.collections.immutable.toImmutableList

class UserAboutItem(
    val userRepository: UserRepository
) :
    AboutItem(
        id = R.id.about_sign_out,
        type = 2, // its own view type, as its layout differs from the plain rows'
        order = 3,
        onClick = { view ->
            if (userRepository.isLoggedIn()) AlertDialog.Builder(view.context)
                .setTitle(R.string.ll_logout_are_you_sure)
                .setMessage(R.string.ll_logout_description)
                .setPositiveButton(R.string.ll_logout_log_out) { _, _ ->
                    framework().uiModules().toImmutableList().forEach { it.tearDown() }
                    (view.context as? Activity)?.recreate()
                }
                .setNegativeButton(R.string.ll_logout_stay_in, null)
                .show()
            else {
                // If no module implements ILoginUiModule, or it returns no intent, the click does
                // nothing.
                framework().uiModules()
                    .filterIsInstance<ILoginUiModule>().firstOrNull()?.let {
                        it.createLoginIntent(view.context, true)
                            ?.launch(view.context)
                    }
            }
        },
        viewProvider = { it.inflate(R.layout.list_user_about_item) },
        viewPresenter = { view, item ->
            val binding = ListUserAboutItemBinding.bind(view)
            view.id = item.id
            binding.aboutTitle.text = when (userRepository.isLoggedIn()) {
                // The !! throws if isLoggedIn is true while getLastUser returns null.
                true -> str(R.string.ll_log_out_of, userRepository.getLastUser()!!.username)
                else -> str(R.string.login_title)
            }
            binding.testerGroup.isVisible = userRepository.getLastUser()?.isTester == true

            item.listener?.let {
                // The row is made clickable and focusable only when the item has a listener. A row
                // without one stays inert.
                view.isClickable = true
                view.isFocusable = true
                view.setOnClickListener { v ->
                    it(v)
                }
            }

        }
    )
