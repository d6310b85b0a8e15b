/*
 * Shows verifications and their requirements from a view model shared with the host activity,
 * switching between loading, error, empty and list views. bindUi sends adapter clicks to the
 * activity and pull-to-refresh to the view model. bindVm collects state and picks one outcome per
 * emission. Rows are made by calling the adapter's view holder methods directly and adding each
 * item view to a plain container.
 */
package com.fensanix.features.verification.ui.fragment

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.verification.ui.activity.VerificationActivity
import com.fensanix.features.verification.ui.adapter.VerificationsAdapter
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel.ViewError
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel.ViewState
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.showSnackbar
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentListVerificationBinding
import com.fensanix.puffin.di.puffinComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VerificationListFragment : BaseFragment() {

	override val binding by ViewBindingPropertyDelegate(this, FragmentListVerificationBinding::inflate)

	override val insetPaddingViews: Map<Int, List<View>>
		get() = mapOf(4096 to listOf(binding.scrollContainer))

	override val injector: (Context) -> Unit = {
		puffinComponent(it).verificationComponent().inject(this)
	}

	/**
	 * Scoped to the activity, so fragments of the same activity share this instance; the factory
	 * reads viewModelFactory, so injection must run before first access.
	 */
	private val viewModel: VerificationsViewModel by activityViewModels {
		StateViewModelFactory(viewModelFactory, this)
	}

	@Inject
	internal lateinit var viewModelFactory: VerificationsViewModel.Factory

	@Inject
	internal lateinit var adapter: VerificationsAdapter

	override fun bindUi() {

		// If the host is not a VerificationActivity, the cast yields null and the click does
		// nothing.
		adapter.photoClickCallback = {
			(baseActivity as? VerificationActivity)?.photoClickListener()
		}

		adapter.actionClickCallback = { view, requirement, step ->
			(baseActivity as? VerificationActivity)?.workflowActionClickListener(view, requirement, step)
		}

		binding.refreshLayout.setOnRefreshListener {
			viewModel.refresh()
		}
	}

	override fun bindVm() {
		viewModel.state.flowWithLifecycle(lifecycle).onEach { state ->
			binding.refreshLayout.isRefreshing = false
			binding.progressBar.isVisible = state.isLoading
			binding.scrollContainer.isVisible = false
			binding.empty.isVisible = false
			binding.errorView.clearError()

			// While loading, or while a single verification or requirement is being viewed,
			// nothing but the progress bar is shown.
			if (state.isLoading ||
				state.viewVerification != null ||
				state.viewRequirement != null
			) {
				return@onEach
			}

			if (state.error is ViewError.NotLoggedIn) {
				binding.errorView.setError(
					str(R.string.Error_Generic_Server_Error),
					onRetryClicked = {
						viewModel.refresh()
					}
				)
				return@onEach
			}

			if (state.error is ViewError.ApiError) {
				// A non-empty adapter still holds items from an earlier populateList, so the error
				// shows as a snackbar with retry instead.
				if (adapter.itemCount == 0) {
					binding.errorView.setError(
						error = state.error.error,
						refresh = {
							viewModel.refresh()
						}
					)
				} else {
					state.error.error.showSnackbar(baseActivity) {
						viewModel.refresh()
					}
				}
				return@onEach
			}

			populateList(state)
		}.launchIn(lifecycleScope)
	}

	private fun populateList(state: ViewState) {
		// Clears old rows; without it every emission would append a duplicate set.
		binding.listContainer.removeAllViews()
		adapter.setItems(
			state.avatar,
			state.verifications,
			state.verificationRequirements
		)

		// Each item gets its own holder, created and bound once, with no recycling.
		for (i in 0 until adapter.itemCount) {
			val holder = adapter.onCreateViewHolder(
				binding.listContainer,
				adapter.getItemViewType(i)
			)
			adapter.onBindViewHolder(holder, i)
			binding.listContainer.addView(holder.itemView)
		}

		// With exactly one item, for example, itemCount > 1 is false, so the empty view shows
		// instead of the list.
		binding.scrollContainer.isVisible = adapter.itemCount > 1
		binding.empty.isVisible = !binding.scrollContainer.isVisible
	}
}
