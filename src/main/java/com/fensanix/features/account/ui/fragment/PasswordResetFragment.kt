/*
 * Password recovery screen that shares the activity-scoped AccountViewModel. bindVm copies the
 * stored user's username into the input field. It also turns the view model's actions into
 * feedback: email validation errors become an inline error on the field, and API errors become a
 * snackbar. bindUi sends the typed username to performRecovery, either from the button or from the
 * keyboard's done action. Both collections run only while the lifecycle is at least STARTED, the
 * default for flowWithLifecycle, and stop when the view's lifecycle scope is cancelled.
 */
package com.fensanix.features.account.ui.fragment

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.fensanix.core.data.repository.UserRepository
import com.fensanix.features.account.api.Tracker
import com.fensanix.features.account.ui.viewmodel.AccountViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.selectEnd
import com.fensanix.framework.util.showKeyboard
import com.fensanix.framework.util.showSnackbar
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.ActivityPasswordRecoveryBinding
import com.fensanix.user.di.userComponent

import javax.inject.Inject

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

class PasswordResetFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: AccountViewModel.Factory
    private val viewModel: AccountViewModel by activityViewModels { StateViewModelFactory(viewModelFactory, this) }

    override val binding: ActivityPasswordRecoveryBinding by ViewBindingPropertyDelegate(this, ActivityPasswordRecoveryBinding::inflate)

    override val injector: (Context) -> Unit = { with(userComponent(it)) { accountComponent().inject(this@PasswordResetFragment) } }
    override val insetPaddingViews: Map<Int, List<View>> get() = mapOf(
        4353 to listOf(
            binding.contentContainer
        )
    )

    override fun bindVm() {
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .mapNotNull { state -> state.user?.username }
            .distinctUntilChanged()
            .onEach { username ->
                // Each change of the stored username overwrites the field; states without a user,
                // or repeating the same username, leave whatever was typed.
                binding.username.editText.setText(username)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Actions are collected separately from state, so an error is rendered once per emission
        // rather than replayed from a stored state.
        viewModel.action
            .flowWithLifecycle(lifecycle)
            .onEach { action ->
                when (action) {
                    is AccountViewModel.ViewAction.EmailError -> renderUiError(action.error)
                    is AccountViewModel.ViewAction.ApiError -> action.error.showSnackbar(baseActivity)
                    // Progress and results are shown by AccountActivity.
                    else -> Unit
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Invalid shows the email message, puts the cursor at the end of the text and opens the
     * keyboard so the address can be corrected in place. Empty shows its message and opens the
     * keyboard. Any other validation result clears the field error by passing null.
     */
    private fun renderUiError(error: UserRepository.Validation) {
        when (error) {
            UserRepository.Validation.Invalid -> binding.username.run {
                showError(getString(R.string.email_message))
                editText.selectEnd()
                editText.showKeyboard()
            }
            UserRepository.Validation.Empty -> binding.username.run {
                showError(getString(R.string.user_password_reset_title))
                editText.showKeyboard()
            }
            else -> binding.username.showError(null)
        }
    }

    override fun bindUi() {
        baseActivity.setTitle(str(R.string.user_password_reset))

        // The username is read at tap time, and the tracking event is recorded before every
        // recovery request.
        binding.resetPasswordButton.setOnClickListener {
            Tracker.tracker.tappedPasswordReset(baseActivity)
            viewModel.performRecovery(binding.username.editText.text.toString())
        }

        // Returning true consumes the done action; any other action returns false, so the editor
        // keeps its default handling.
        binding.username.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Goes through the click listener, so a keyboard submit is tracked and validated
                // exactly like a button tap.
                binding.resetPasswordButton.performClick()
                true
            } else false
        }
    }
}
