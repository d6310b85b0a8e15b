/*
 * Shows the verification screen for a ticket and keeps it in step with a view model shared with
 * the host activity. One-shot actions switch the start button between idle and in-progress, and
 * each state emission rebuilds the photo and requirement views from scratch. Refresh, retry and
 * start taps go back into the view model, which answers through the same two flows. A loaded state
 * with a verification but no requirement ends the activity with an OK result.
 */
package com.fensanix.features.verification.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.di.ApiModule
import com.fensanix.core.data.di.coreDataComponent
import com.fensanix.core.feature.ILoginUiModule
import com.fensanix.features.verification.ui.activity.VerificationActivity
import com.fensanix.features.verification.ui.adapter.viewholder.VerificationPictureViewHolder
import com.fensanix.features.verification.ui.adapter.viewholder.VerificationRequirementViewHolder
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.launch
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentVerificationProcessBinding
import com.fensanix.puffin.di.puffinComponent
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VerificationProcessFragment : BaseFragment() {

    /**
     * Set by the injector below; the view model delegate reads it only on first access, so that
     * access must come after injection.
     */
    @Inject
    internal lateinit var viewModelFactory: VerificationsViewModel.Factory

    override val binding: FragmentVerificationProcessBinding by ViewBindingPropertyDelegate(
        this,
        FragmentVerificationProcessBinding::inflate
    )

    override val injector: (Context) -> Unit = {
        puffinComponent(it)
            .verificationComponent()
            .inject(this)
    }

    /**
     * Scoped to the host activity, so every fragment of that activity sees the same instance and
     * state.
     */
    private val viewModel: VerificationsViewModel by activityViewModels { StateViewModelFactory(viewModelFactory, this) }

    /**
     * Only the root scroll container is registered for inset padding.
     */
    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(4096 to listOf(binding.rootScrollContainer))

    override fun bindUi() {
        baseActivity.setTitle(str(R.string.Ticket_Verification_Required))
        // Swipe-to-refresh only reloads; whether the swipe is allowed at all is set per state
        // below.
        binding.refreshContainer.setOnRefreshListener { viewModel.refresh() }
    }

    override fun bindVm() {
        // Only two actions are handled: RequestVerification hides the start button with INVISIBLE,
        // so the layout keeps its space, and shows the spinner; NoOp reverses that. Any other
        // action changes nothing.
        viewModel.action
            .flowWithLifecycle(lifecycle)
            .onEach {
                if (it is VerificationsViewModel.ViewAction.RequestVerification) {
                    binding.actionStart.visibility = View.INVISIBLE
                    binding.actionProgress.visibility = View.VISIBLE
                } else if (it == VerificationsViewModel.ViewAction.NoOp) {
                    binding.actionStart.visibility = View.VISIBLE
                    binding.actionProgress.visibility = View.GONE
                    // Reads the current viewState directly, so the begin group hides once the
                    // requirement has started.
                    binding.beginGroup.visibility =
                        if (viewModel.viewState.requirementStarted) View.GONE else View.VISIBLE
                }
            }.launchIn(lifecycleScope)

        // flowWithLifecycle stops collecting while the fragment is below STARTED and resumes with
        // later emissions.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                binding.progressBar.visibility = View.GONE
                // Pull-to-refresh is only enabled after the requirement has started.
                binding.refreshContainer.isEnabled = state.requirementStarted
                binding.errorView.clearError()

                // An API error hides the content and stops the refresh spinner. It shows the error
                // with a retry that calls refresh, and returns early so nothing below rebinds the
                // views.
                if (state.error is VerificationsViewModel.ViewError.ApiError) {
                    binding.verificationContainer.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.refreshContainer.isRefreshing = false
                    binding.errorView.setError(state.error.error) { viewModel.refresh() }
                    return@onEach
                } else {
                    binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                    // Content stays hidden until the check below finds loaded data.
                    binding.verificationContainer.visibility = View.GONE
                }

                // Example: isLoading false with both viewRequirement and viewVerification null
                // leaves only the cleared spinner and a hidden container.
                if (!state.isLoading && (state.viewRequirement != null || state.viewVerification != null)) {
                    binding.refreshContainer.isRefreshing = false
                    binding.verificationContainer.visibility = View.VISIBLE
                    // Null when the host is not a VerificationActivity; the photo and workflow
                    // clicks then do nothing.
                    val activity = baseActivity as? VerificationActivity
                    // A new holder is made on every emission over the included layout. It gets the
                    // API URL and the last user's access token, which is null when there is no
                    // user.
                    VerificationPictureViewHolder(
                        ApiModule.apiUrl,
                        coreDataComponent(this).userRepository().getLastUser()?.accessToken,
                        puffinComponent(this).picassoDelegate(),
                        binding.verificationPicture.root
                    ).apply {
                        parentIsView = true
                        // The photo is only clickable once the requirement has been started
                        bind(
                            state.avatar,
                            state.verifications.isNotEmpty(),
                            if (state.requirementStarted) {
                                { activity?.photoClickListener() }
                            } else null
                        )
                    }
                    // With no requirement, only viewVerification can be set here, which counts as
                    // verified.
                    if (state.viewRequirement != null) {
                        VerificationRequirementViewHolder(binding.verificationRequirement.root).apply {
                            parentIsView = true
                            bind(state.viewRequirement) { view, requirement, step ->
                                (baseActivity as? VerificationActivity)?.workflowActionClickListener(
                                    view,
                                    requirement,
                                    step
                                )
                            }
                        }

                        binding.beginGroup.visibility =
                            if (!state.requirementStarted) View.VISIBLE else View.GONE
                        // When not logged in, the start button opens the first registered login
                        // module. If there is none, or it returns no intent, the tap does nothing.
                        if (state.error is VerificationsViewModel.ViewError.NotLoggedIn) {
                            binding.actionStart.text = str(R.string.verification_signin_register)
                            binding.actionStart.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    val button = view as MaterialButton
                                    val loginModule =
                                        framework().uiModules().filterIsInstance<ILoginUiModule>().firstOrNull()
                                    if (loginModule != null) {
                                        loginModule.createLoginIntent(requireContext())?.let { loginIntent ->
                                            // Continue with that task after login
                                            loginIntent.putExtra("extra.forward_intent_class", VerificationActivity::class.java.name)
                                            loginIntent.putExtra("extra.forward_intent_args", baseActivity.intent.extras)
                                            loginIntent.launch(requireContext())
                                        }
                                    }
                                }
                            })
                        } else {
                            binding.actionStart.text = str(R.string.verification_getstarted)
                            // Listeners are replaced on each emission, so the button always
                            // follows the latest state's error.
                            binding.actionStart.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    val button = view as MaterialButton
                                    viewModel.requestVerification()
                                }
                            })
                        }
                    } else {
                        // Tells the caller to refresh and that verification is done, then closes
                        // the screen.
                        baseActivity.setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("refresh", true)
                            putExtra("verified", true)
                        })
                        baseActivity.finish()
                    }
                }
            }.launchIn(lifecycleScope)
    }
}
