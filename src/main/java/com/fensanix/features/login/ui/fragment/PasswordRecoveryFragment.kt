/*
 * Lets a user request a password reset for a username through a view model shared with the host
 * activity. bindUi fills the field and routes both the button and the keyboard's Done action into
 * one submit path. bindVm collects the view model's one-off actions and its state, each only while
 * the view lifecycle is at least started. Success hides the form; errors show a field message or a
 * snackbar.
 */
package com.fensanix.features.login.ui.fragment

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.features.login.api.Tracker
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel
import com.fensanix.features.login.ui.viewmodel.UserViewAction
import com.fensanix.features.login.ui.viewmodel.UserViewState
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.selectEnd
import com.fensanix.framework.util.showKeyboard
import com.fensanix.framework.util.showSnackbar
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.ActivityPasswordRecoveryBinding
import com.fensanix.user.di.userComponent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

@Deprecated("Login feature should be merged with account management")
class PasswordRecoveryFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: UserAuthenticationViewModel.Factory
    /**
     * Scoped to the activity, not this fragment. The factory reads the lateinit viewModelFactory,
     * so injector must run before the first access or it throws.
     */
    private val viewModel by activityViewModels<UserAuthenticationViewModel> {
        StateViewModelFactory(viewModelFactory, this)
    }
    override val binding by ViewBindingPropertyDelegate(this, ActivityPasswordRecoveryBinding::inflate)

    override val injector: (Context) -> Unit = {
        userComponent(requireActivity()).loginComponent().inject(this)
    }

    override var pageTitle = str(R.string.user_password_reset)

    override fun bindUi() {
        // The argument is removed after use, so the prefill happens only once; when the view is
        // rebuilt later, the restored text is not overwritten.
        arguments?.getString("extra.username")?.let {
            binding.username.editText.setText(it)
            arguments?.remove("extra.username")
        }
        // The keyboard opens only when there is nothing to edit, e.g. no username was passed in.
        if (binding.username.editText.text.isBlank()) binding.username.editText.showKeyboard()

        binding.resetPasswordButton.setOnClickListener {
            Tracker.tracker.tappedPasswordReset(baseActivity)
            // The raw, untrimmed text is sent; empty and invalid input come back as
            // ValidationError states rather than being checked here.
            viewModel.performRecovery(binding.username.editText.text.toString())
        }

        // The keyboard's Done action submits the reset request
        binding.username.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Reusing the click path means the tracking event fires for keyboard submits too;
                // returning true consumes the Done action.
                binding.resetPasswordButton.performClick()
                true
            } else false
        }
    }

    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(
            4353 to listOf(binding.scrollContainer)
        )
    override fun bindVm() {
        viewModel.action.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { userAction ->
            when (userAction) {
                is UserViewAction.PasswordRequested -> {
                    SnackbarUtils.queueSnackbar(snackbar, str(R.string.Response_Password_Recovery), SnackbarUtils.Style.Success)
                    // Both views are hidden so the request cannot be sent again after success.
                    binding.resetPasswordButton.visibility = View.GONE
                    binding.username.visibility = View.GONE
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Each emission re-renders errors from scratch, so a state with no viewError leaves the
        // field clean.
        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { userViewState ->
            binding.username.showError(null) // clear any previous error
            when (val error = userViewState.viewError) {
                is UserViewState.RequestError -> {
                    if (error.error is ApiResponse.NetworkError) {
                        // The retry action clicks the button again, which resends whatever the
                        // field holds at that moment and tracks another tap.
                        error.error.showSnackbar(baseActivity) {
                            binding.resetPasswordButton.performClick()
                        }
                    } else {
                        error.error.showSnackbar(baseActivity)
                        // For other request failures the cursor goes to the end of the text so the
                        // user can correct it.
                        binding.username.editText.selectEnd()
                        binding.username.editText.showKeyboard()
                    }
                }
                is UserViewState.ValidationError -> {
                    // Only these two types are handled; any other validation type shows nothing
                    // beyond the cleared error.
                    when (error.error) {
                        UserViewState.ValidationError.Type.InvalidUsername -> {
                            binding.username.showError(getString(R.string.email_message))
                            binding.username.editText.selectEnd()
                            binding.username.editText.showKeyboard()
                        }
                        UserViewState.ValidationError.Type.EmptyUsername -> {
                            // No selectEnd here, since an empty field has nothing to move past.
                            binding.username.showError(getString(R.string.Response_Password_Entry))
                            binding.username.editText.showKeyboard()
                        }
                        else -> {}
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
