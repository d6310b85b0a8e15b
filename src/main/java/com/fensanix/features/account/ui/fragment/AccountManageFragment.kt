/*
 * Shows the signed-in account's email and offers change-email, reset-password and delete actions,
 * each forwarded as an intent to an AccountViewModel shared at activity scope. The injector fills
 * viewModelFactory, and the viewModel delegate reads that factory on first access, so injection
 * has to run before anything touches viewModel. bindVm collects view-model state and repopulates
 * the views each time a state carrying a user arrives.
 */
package com.fensanix.features.account.ui.fragment

import android.content.Context
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.features.account.ui.viewmodel.AccountViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.getBaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.FragmentAccountManageBinding
import com.fensanix.user.di.userComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AccountManageFragment : BaseFragment() {

    override val injector: ((Context) -> Unit) = {
        userComponent(it).accountComponent().inject(this)
    }

    @Inject
    internal lateinit var viewModelFactory: AccountViewModel.Factory

    /**
     * activityViewModels scopes the model to the host activity, so fragments such as
     * ChangeEmailFragment that request it the same way get the same instance and state.
     */
    private val viewModel by activityViewModels<AccountViewModel> { StateViewModelFactory(viewModelFactory, this) }

    override val binding by ViewBindingPropertyDelegate(this, FragmentAccountManageBinding::inflate)

    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(
            4353 to listOf<View>(
                binding.contentContainer
            )
        )

    override fun bindVm() {
        // Collection pauses when the fragment drops below RESUMED and restarts when it resumes.
        // Launching in the view lifecycle scope cancels it when the view is destroyed.
        viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                // States with a null user are skipped, so the previous values stay on screen.
                it.user?.let { user ->
                    populateUi(user)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Runs on every state emission that has a user, resetting the title, text and listeners each
     * time. setOnClickListener replaces any earlier listener, so repeated calls do not stack
     * handlers.
     */
    private fun populateUi(user: UserRepository.User) {
        getBaseActivity().title = str(R.string.account_details_title)

        binding.apply {
            email.setText(user.username)

            actionChangeEmail.setOnClickListener {
                viewModel.moveTo(AccountViewModel.Intent.ChangeEmail)
            }

            actionResetPassword.setOnClickListener {
                viewModel.moveTo(AccountViewModel.Intent.ResetPassword)
            }

            actionDelete.setOnClickListener {
                viewModel.moveTo(AccountViewModel.Intent.DeleteAccount)
            }
        }
    }
}
