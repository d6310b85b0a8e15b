package com.fensanix.features.verification.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.features.ticketing.verifications.StepStatus
import com.fensanix.api.features.ticketing.verifications.Verification
import com.fensanix.api.features.ticketing.verifications.VerificationRequirement
import com.fensanix.api.features.ticketing.verifications.WorkflowStep
import com.fensanix.features.verification.api.repository.VerificationsRepository
import com.fensanix.features.verification.api.repository.VerificationsRepository.Result
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The user's verifications and requirements, and the one requirement the screens are working on:
 * the one the activity was opened for (its EXTRA_REQUIREMENT), until it is met.
 */
class VerificationsViewModel(
    private val verificationRepository: VerificationsRepository,
    private val savedState: SavedStateHandle
) : ViewModel() {

    private val _state = MutableStateFlow(ViewState())
    val state: Flow<ViewState> = _state

    /** The latest state. */
    val viewState: ViewState get() = _state.value

    private val _action = MutableSharedFlow<ViewAction>(extraBufferCapacity = 8)
    val action: Flow<ViewAction> = _action.asSharedFlow()

    /** The requirement the screen was opened for; replaced by the server's answers to it. */
    private var requirement: VerificationRequirement? = savedState[EXTRA_REQUIREMENT]

    /** Loads the verifications and requirements again. */
    fun refresh() {
        viewModelScope.launch {
            _state.value = viewState.copy(isLoading = true)
            _state.value = when (val result = verificationRepository.getVerifications()) {
                is Result.NotLoggedIn -> ViewState(
                    isLoading = false,
                    viewRequirement = requirement,
                    requirementStarted = requirement.isStarted(),
                    error = ViewError.NotLoggedIn
                )
                is Result.Verifications -> stateOf(result.verifications, result.requirements)
                is Result.Error -> viewState.copy(isLoading = false, error = ViewError.ApiError(result.error))
                else -> viewState.copy(isLoading = false)
            }
        }
    }

    /**
     * The opened requirement as the server lists it now. A requirement no longer listed (or
     * listed as verified) is met: the verification that meets it is shown instead.
     */
    private fun stateOf(verifications: List<Verification>, requirements: List<VerificationRequirement>): ViewState {
        var viewRequirement: VerificationRequirement? = null
        var viewVerification: Verification? = null
        requirement?.let { opened ->
            val listed = requirements.find { it.id == opened.id }
            val meeting = verifications.find { it.links.verificationRequirements?.href == opened.links.self.href }
            when {
                listed != null && !listed.isVerified -> viewRequirement = listed.withWorkflowOf(opened)
                meeting != null -> viewVerification = meeting
                listed != null -> viewVerification = verifications.firstOrNull()
                else -> viewRequirement = opened
            }
            if (viewRequirement == null && viewVerification == null) viewRequirement = opened
            requirement = viewRequirement ?: opened
        }
        return ViewState(
            isLoading = false,
            avatar = (requirements + listOfNotNull(viewRequirement)).selfieHref(StepStatus.DONE),
            verifications = verifications,
            verificationRequirements = requirements,
            viewRequirement = viewRequirement,
            viewVerification = viewVerification,
            requirementStarted = viewRequirement.isStarted()
        )
    }

    /** Starts the opened requirement; its workflow and steps then show. */
    fun requestVerification() {
        val opened = viewState.viewRequirement ?: return
        viewModelScope.launch {
            _action.emit(ViewAction.RequestVerification)
            when (val result = verificationRepository.requestVerification(opened)) {
                is Result.Requirement -> {
                    requirement = result.requirement
                    _state.value = viewState.copy(
                        viewRequirement = result.requirement,
                        requirementStarted = result.requirement.isStarted(),
                        error = null
                    )
                }
                is Result.Error -> _action.emit(ViewAction.ApiError(result.error))
                else -> Unit
            }
            _action.emit(ViewAction.NoOp)
        }
    }

    /** Has the notification of [step] sent again. */
    fun resendVerificationEmail(step: WorkflowStep) {
        viewModelScope.launch {
            when (val result = verificationRepository.resendEmail(step)) {
                is Result.Done -> _action.emit(ViewAction.ResendVerification(completed = true))
                is Result.Error -> _action.emit(ViewAction.ApiError(result.error))
                else -> Unit
            }
        }
    }

    /**
     * Uploads [file] as the user's photo to the selfie step of the opened requirement (else of any
     * requirement), the step to do next first. UploadSelfie(false) announces the upload,
     * UploadSelfie(true) its end.
     */
    fun uploadSelfie(file: File) {
        val requirements = listOfNotNull(viewState.viewRequirement) + viewState.verificationRequirements
        val href = requirements.selfieHref(StepStatus.NEXT) ?: requirements.selfieHref(null) ?: return
        viewModelScope.launch {
            _action.emit(ViewAction.UploadSelfie(completed = false))
            when (val result = verificationRepository.uploadSelfie(href, file)) {
                is Result.Done -> _action.emit(ViewAction.UploadSelfie(completed = true))
                is Result.Error -> _action.emit(ViewAction.ApiError(result.error))
                else -> Unit
            }
            _action.emit(ViewAction.NoOp)
        }
    }

    private fun VerificationRequirement?.isStarted() =
        this?.embeds?.workflows?.any { it.steps.isNotEmpty() } == true

    /** A listed requirement without its workflow keeps the one the server gave when it was started. */
    private fun VerificationRequirement.withWorkflowOf(opened: VerificationRequirement) =
        if (embeds.workflows.isEmpty() && opened.id == id && opened.embeds.workflows.isNotEmpty()) copy(embeds = opened.embeds) else this

    /** The selfie link of the first step in [status] (any status for null). */
    private fun List<VerificationRequirement>.selfieHref(status: StepStatus?): String? =
        flatMap { it.embeds.workflows }
            .flatMap { it.steps }
            .sortedBy { it.stepOrder }
            .firstOrNull { it.links.selfie != null && (status == null || it.status == status) }
            ?.links?.selfie?.href

    @FeatureScope
    class Factory @Inject constructor(
        private val verificationRepository: VerificationsRepository
    ) : ViewModelAssistedFactory<VerificationsViewModel> {
        /** The first load starts as soon as the view model is built. */
        override fun create(handle: SavedStateHandle): VerificationsViewModel =
            VerificationsViewModel(verificationRepository, handle).apply { refresh() }
    }

    companion object {
        /** The saved-state key (the intent extra) of the requirement the screen was opened for. */
        const val EXTRA_REQUIREMENT = "extra.requirement"
    }

    sealed class ViewAction {
        data object NoOp : ViewAction()
        data object RequestVerification : ViewAction()
        data class ResendVerification(val completed: Boolean) : ViewAction()
        data class UploadSelfie(val completed: Boolean) : ViewAction()
        data class ApiError(val error: ApiResponse.Error) : ViewAction()
    }

    sealed class ViewError {
        data object NotLoggedIn : ViewError()
        data class ApiError(val error: ApiResponse.Error) : ViewError()
    }

    /**
     * [avatar] is the href of the user's photo (the selfie link of a done step), relative to the
     * API's url.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val avatar: String? = null,
        val verifications: List<Verification> = emptyList(),
        val verificationRequirements: List<VerificationRequirement> = emptyList(),
        val viewRequirement: VerificationRequirement? = null,
        val viewVerification: Verification? = null,
        val requirementStarted: Boolean = false,
        val error: ViewError? = null
    )
}
