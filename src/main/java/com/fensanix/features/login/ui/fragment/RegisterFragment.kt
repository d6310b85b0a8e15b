/*
 * Runs the registration screen. It prefills the form from fragment arguments, sends registration
 * or login-navigation intents to a view model scoped to the hosting activity, and draws each
 * emitted state through the injected presenter. bindUi wires the form's listeners, and bindVm
 * collects state only while the view lifecycle is active. The injector must run before viewModel
 * is first read, because the lazy delegate reads viewModelFactory, which is lateinit. Registration
 * errors show a snackbar, and network errors add a retry that clicks the register button again.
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
import com.fensanix.features.login.ui.view.presenter.RegistrationViewPresenter
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel
import com.fensanix.features.login.ui.viewmodel.UserViewIntent
import com.fensanix.features.login.ui.viewmodel.UserViewState
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.getBaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.showKeyboard
import com.fensanix.framework.util.showSnackbar
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.FragmentAccountRegisterBinding
import com.fensanix.user.di.userComponent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class RegisterFragment : BaseFragment() {

    @Inject
    internal lateinit var presenter: RegistrationViewPresenter

    @Inject
    internal lateinit var viewModelFactory: UserAuthenticationViewModel.Factory

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and its
     * state outlives this fragment's view.
     */
    private val viewModel by activityViewModels<UserAuthenticationViewModel> { StateViewModelFactory(viewModelFactory, this) }

    override val binding: FragmentAccountRegisterBinding by ViewBindingPropertyDelegate(this, FragmentAccountRegisterBinding::inflate)

    override val injector = { context: Context -> context.userComponent().loginComponent().inject(this) }

    override var pageTitle: String = str(R.string.register_title)

    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(
            4353 to listOf(binding.scrollContainer)
        )

    override fun bindUi() {
        // Each extra is removed once it is applied, so a later bindUi on the same fragment does
        // not overwrite text the user has since edited.
        arguments?.getString("extra.username")?.let {
            binding.username.editText.setText(it)
            arguments?.remove("extra.username")
        }

        arguments?.getString("extra.password")?.let {
            binding.password.editText.setText(it)
            arguments?.remove("extra.password")
        }

        when {
            // Picks the field that gets the keyboard: a prefilled username sends focus to the
            // password field, otherwise to username.
            binding.username.editText.text.isNotBlank() -> binding.password.editText
            binding.password.editText.text.isNotBlank() && binding.username.editText.text.isNotBlank() -> binding.confirmPassword.editText
            else -> binding.username.editText
        }.showKeyboard()

        binding.registerButton.setOnClickListener {
            // Sends the raw text of all three fields, and the confirmation is not compared here.
            viewModel.performRegistration(
                binding.username.editText.text.toString(),
                binding.password.editText.text.toString(),
                binding.confirmPassword.editText.text.toString()
            )
        }

        binding.haveAccountButton.setOnClickListener {
            Tracker.tracker.tappedExistingAccount(requireActivity())
            // Passes the current entries along, so the login screen can show them without
            // retyping.
            viewModel.moveTo(
                UserViewIntent.Login(
                    username = binding.username.editText.text.toString(),
                    password = binding.password.editText.text.toString()
                )
            )
        }

        binding.confirmPassword.editText.setOnEditorActionListener { _, actionId, _ ->
            when {
                // Go on the confirm field acts like tapping register, and returning true consumes
                // it. Other actions return false and keep their default handling.
                actionId == EditorInfo.IME_ACTION_GO -> {
                    binding.registerButton.performClick()
                    true
                }

                else -> false
            }
        }
    }

    override fun bindVm() {
        // Collection stops below STARTED and restarts on return, and it is cancelled with the
        // view's scope, so the binding is never touched after the view is destroyed.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // The presenter draws the state before any error snackbar is shown.
                presenter(binding, it)
                val viewError = it.viewError
                if (viewError is UserViewState.RegistrationError) {
                    val error = viewError.error
                    // The retry performs a new register click, so it reads whatever the fields
                    // hold at that moment.
                    when (error) {
                        is ApiResponse.NetworkError -> error.showSnackbar(getBaseActivity()) { binding.registerButton.performClick() }
                        else -> error.showSnackbar(getBaseActivity())
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
