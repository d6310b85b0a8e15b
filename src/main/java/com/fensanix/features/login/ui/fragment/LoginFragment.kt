/*
 * Drives the login screen. bindUi fills the email and password fields from fragment arguments,
 * picks which field gets the keyboard, and wires the buttons to the view model. bindVm turns each
 * state the view model emits into field errors or snackbars. The login, forgot-password and
 * register taps all read the current field text and pass it to the view model, either as a login
 * call or as a navigation intent. The view model is scoped to the hosting activity, so its state
 * outlives this fragment's view.
 */
package com.fensanix.features.login.ui.fragment

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.features.login.api.Tracker
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel
import com.fensanix.features.login.ui.viewmodel.UserViewIntent
import com.fensanix.features.login.ui.viewmodel.UserViewState
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.selectEnd
import com.fensanix.framework.util.showKeyboard
import com.fensanix.framework.util.showSnackbar
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.ActivityLoginBinding
import com.fensanix.user.di.userComponent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class LoginFragment : BaseFragment() {

    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(
            4353 to listOf(binding.scrollContainer)
        )

    /**
     * Set by the injector below. It must be set before viewModel is first read, because the
     * factory lambda reads it.
     */
    @Inject
    internal lateinit var viewModelFactory: UserAuthenticationViewModel.Factory

    /**
     * Scoped to the activity, so every fragment there that asks for this type through
     * activityViewModels gets the same instance and the same state.
     */
    private val viewModel: UserAuthenticationViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    override val binding: ActivityLoginBinding by ViewBindingPropertyDelegate(this, ActivityLoginBinding::inflate)

    /**
     * Called with a context to run the user component's login injection on this fragment, which
     * sets viewModelFactory.
     */
    override val injector: (Context) -> Unit = {
        userComponent(it).loginComponent().inject(this)
    }

    override var pageTitle: String = str(R.string.login_title)

    override fun bindUi() {

        // Pre-fill the email and password if one is passed in
        arguments?.getString("extra.username")?.let {
            binding.username.editText.setText(it)
            // Each extra is removed once read, so a later bindUi on this fragment does not fill
            // the field again.
            arguments?.remove("extra.username")
        }
        arguments?.getString("extra.password")?.let {
            binding.password.editText.setText(it)
            arguments?.remove("extra.password")
        }

        // Focus the keyboard on the right input
        if (binding.username.editText.text.isNotBlank()) {
            // A non-blank username sends focus to the password. If both fields are blank, the
            // username gets the keyboard only when it is truly empty, so a whitespace-only
            // username gets none. If only the password is filled in, the username gets the
            // keyboard.
            binding.password.editText.showKeyboard()
        } else if (binding.password.editText.text.isBlank()) {
            if (binding.username.editText.text.isEmpty()) {
                binding.username.editText.showKeyboard()
            }
        } else {
            binding.username.editText.showKeyboard()
        }

        binding.username.editText.apply {
            inputType =
                InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            typeface = ResourcesCompat.getFont(requireContext(), R.font.primary_font)
        }
        binding.password.editText.apply {
            // The password variation makes the field mask its text.
            inputType =
                InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD
            typeface = ResourcesCompat.getFont(requireContext(), R.font.primary_font)
        }

        // Clears both field errors, then asks the view model to log in with the raw field text.
        // The fragment does no checking of its own, and any validation error comes back through
        // bindVm.
        binding.loginButton.setOnClickListener {
            binding.username.showError(null)
            binding.password.showError(null)
            viewModel.performLogin(
                binding.username.editText.text.toString(),
                binding.password.editText.text.toString()
            )
        }

        binding.forgotPasswordButton.setOnClickListener {
            // Logs the tap, then asks the view model to move to password reset, carrying only the
            // typed username.
            Tracker.tracker.tappedForgotPassword(baseActivity)
            viewModel.moveTo(
                UserViewIntent.ResetPassword(
                    username = binding.username.editText.text.toString()
                )
            )
        }

        binding.registerButton.setOnClickListener {
            // Logs the tap and carries both typed values into the register intent.
            Tracker.tracker.tappedCreateAccount(baseActivity)
            viewModel.moveTo(
                UserViewIntent.Register(
                    username = binding.username.editText.text.toString(),
                    password = binding.password.editText.text.toString()
                )
            )
        }

        // The Go key on the password field runs the same path as tapping login. Returning true
        // marks the action as handled, while any other action falls through to default handling.
        binding.password.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                binding.loginButton.performClick()
                true
            } else {
                false
            }
        }

        // Auto login when requested by the caller
        if (arguments?.getBoolean("extra.perform_login", false) == true) {
            // This must run after the click listener is set, or the click would do nothing. The
            // flag is then removed so the auto login happens only once.
            binding.loginButton.performClick()
            arguments?.remove("extra.perform_login")
        }
    }

    override fun bindVm() {
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, and
        // launchIn ties collection to the view's scope, so no field is touched after the view is
        // gone.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                binding.username.showError(null)
                binding.password.showError(null)
                // Both errors are cleared on every state first. A state with no viewError, or with
                // an error type not handled here, therefore leaves both fields without a message.
                when (val viewError = state.viewError) {
                    is UserViewState.ValidationError -> {

                        when (viewError.error) {
                            // Each validation type marks one field and opens the keyboard on it.
                            // An invalid username also moves the cursor to the end of its text.
                            UserViewState.ValidationError.Type.InvalidUsername -> {
                                binding.username.showError(str(R.string.email_message))
                                binding.username.editText.selectEnd()
                                binding.username.editText.showKeyboard()
                            }
                            UserViewState.ValidationError.Type.EmptyUsername -> {
                                binding.username.showError(str(R.string.Response_Password_Entry))
                                binding.username.editText.showKeyboard()
                            }
                            UserViewState.ValidationError.Type.EmptyPasswords -> {
                                binding.password.showError(str(R.string.password_empty_tip))
                                binding.password.editText.showKeyboard()
                            }
                            UserViewState.ValidationError.Type.ShortPassword -> {
                                binding.password.showError(str(R.string.password_length_tip))
                                binding.password.editText.showKeyboard()
                            }
                            else -> {}
                        }
                    }
                    is UserViewState.RequestError -> {
                        when (viewError.error) {
                            is ApiResponse.NetworkError -> {
                                // A network failure shows a snackbar whose callback taps login
                                // again, retrying with whatever the fields hold at that moment.
                                viewError.error.showSnackbar(baseActivity) {
                                    binding.loginButton.performClick()
                                }
                            }
                            else -> {
                                // Any other request error is logged as a failed login before the
                                // snackbar is shown.
                                Tracker.tracker.trackLoginAttempt(false, "")
                                binding.username.showError(null)
                                binding.password.showError(null)
                                viewError.error.showSnackbar(baseActivity)

                                // A 401 also marks both fields, on top of the snackbar.
                                if (viewError.error.code == 401) {
                                    binding.username.showError("")
                                    binding.password.showError("")
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
