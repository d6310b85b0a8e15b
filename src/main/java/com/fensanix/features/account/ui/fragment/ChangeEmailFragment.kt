/*
 * Lets the user type a new email and confirm it with a password, then asks the shared
 * AccountViewModel to change the username. bindVm copies the stored username into the email field.
 * bindUi installs text watchers that dim and disable the password field and the save button until
 * the input passes the view model's validators. The save click sends a tracking event and then
 * calls requestUsernameChange with both field values.
 */
package com.fensanix.features.account.ui.fragment

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.account.api.Tracker
import com.fensanix.features.account.ui.viewmodel.AccountViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.getBaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.FragmentChangeEmailBinding
import com.fensanix.user.di.userComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ChangeEmailFragment : BaseFragment() {

    override val injector: ((Context) -> Unit) = {
        userComponent(it).accountComponent().inject(this)
    }

    @Inject
    internal lateinit var viewModelFactory: AccountViewModel.Factory

    private val viewModel by activityViewModels<AccountViewModel> { StateViewModelFactory(viewModelFactory, this) }

    override val binding by ViewBindingPropertyDelegate(this, FragmentChangeEmailBinding::inflate)

    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(
            4353 to listOf<View>(
                binding.contentContainer
            )
        )

    override fun bindVm() {
        // flowWithLifecycle with no state argument collects while the lifecycle is at least
        // STARTED.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .distinctUntilChangedBy { it.user?.username }
            .onEach {
                // With no user in state, the field is left untouched.
                val user = it.user ?: return@onEach

                binding.username.editText.setText(user.username)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun bindUi() {
        getBaseActivity().title = str(R.string.account_update_email)

        binding.apply {
            username.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(typed: CharSequence?, start: Int, before: Int, count: Int) {
                    val typed = typed?.toString() ?: ""
                    val username = viewModel.viewState.user?.username ?: typed
                    val validEmail = viewModel.validateEmail(typed)
                    val entered = typed.isNotBlank() && typed != username && validEmail
                    val alpha = if (entered) 1f else 0.4f
                    emailConfirmPassword.alpha = alpha
                    password.alpha = alpha
                    password.editText.isEnabled = entered
                    // Password validity is re-checked here because the password watcher only runs
                    // on password edits.
                    actionSave.isEnabled = entered && viewModel.validatePassword(password.editText.text.toString())
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })

            password.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    actionSave.isEnabled = viewModel.validatePassword(password.editText.text.toString())
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })

            actionSave.setOnClickListener {
                // The tracking event fires on every click, before the request is made.
                Tracker.tracker.updateEmailRequested(getBaseActivity())
                // Both values are read from the fields at click time; nothing is re-validated here
                // beyond the button having been enabled.
                viewModel.requestUsernameChange(
                    newUsername = username.editText.text.toString(),
                    password = password.editText.text.toString(),
                )
            }
        }
    }
}
