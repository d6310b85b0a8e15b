/*
 * Screen where the user asks to delete their account by typing a password. Each keystroke asks the
 * view model whether the password is acceptable and enables or disables the save action to match.
 * Tapping save records a tracking event and then passes the typed password to the view model's
 * deletion request. The view model is built lazily from the injected factory, so injector must
 * have filled viewModelFactory before viewModel is first read.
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
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.FragmentDeleteAccountBinding
import com.fensanix.user.di.userComponent

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DeleteAccountFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: AccountViewModel.Factory
    /**
     * Scoped to the host activity, so any other fragment of the same activity that asks for
     * AccountViewModel gets this same instance and state.
     */
    private val viewModel: AccountViewModel by activityViewModels { StateViewModelFactory(viewModelFactory, this) }

    override val binding: FragmentDeleteAccountBinding by ViewBindingPropertyDelegate(this, FragmentDeleteAccountBinding::inflate)

    override val injector: (Context) -> Unit = { with(userComponent(it)) { accountComponent().inject(this@DeleteAccountFragment) } }
    /**
     * A getter rather than a stored value, so the map is rebuilt on each read and touches binding;
     * it can only be read while the view exists.
     */
    override val insetPaddingViews: Map<Int, List<View>> get() = mapOf(
        4353 to listOf(
            binding.contentContainer
        )
    )

    override fun bindVm() {
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { state -> state.user ?: return@onEach }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun bindUi() {
        baseActivity.setTitle(str(R.string.account_delete_title))

        binding.password.editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Rebuilt from the whole current field text on every keystroke, so pasting, typing
                // or deleting all leave the button matching validatePassword for what is now in
                // the field.
                binding.actionSave.isEnabled = viewModel.validatePassword(binding.password.editText.text.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })

        binding.actionSave.setOnClickListener {
            // Recorded on every tap, before the request and whatever its outcome.
            Tracker.tracker.accountDeletionRequested(baseActivity)
            viewModel.requestAccountDeletion(binding.password.editText.text.toString())
        }

    }
}
