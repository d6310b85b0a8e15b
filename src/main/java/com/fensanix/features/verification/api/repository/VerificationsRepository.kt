package com.fensanix.features.verification.api.repository

import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.ticketing.verifications.Verification
import com.fensanix.api.features.ticketing.verifications.VerificationApiService
import com.fensanix.api.features.ticketing.verifications.VerificationRequirement
import com.fensanix.api.features.ticketing.verifications.WorkflowStep
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.framework.di.SharedAppScope
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The signed-in user's verifications and the requirements still to meet, with the steps of their
 * workflows: starting a requirement, uploading the user's photo and having a notification sent
 * again. Requests run on the shared application scope, so an upload the user started still
 * completes when the screen goes away.
 */
class VerificationsRepository @Inject constructor(
    @HalApi private val api: VerificationApiService,
    private val userRepository: UserRepository,
    @SharedAppScope private val externalScope: CoroutineScope,
) {

    sealed class Result {
        data class Verifications(
            val verifications: List<Verification>,
            val requirements: List<VerificationRequirement>
        ) : Result()

        /** The requirement as the server now has it, with its workflow and steps. */
        data class Requirement(val requirement: VerificationRequirement) : Result()

        data object Done : Result()

        data object NotLoggedIn : Result()

        data class Error(val error: ApiResponse.Error) : Result()
    }

    /**
     * The verifications the user holds and the requirements still to meet, reached through the
     * ticketing user's links (the usual paths when it gives none).
     */
    suspend fun getVerifications(): Result {
        if (!userRepository.isLoggedIn()) return Result.NotLoggedIn
        return externalScope.async {
            val links = when (val user = api.getTicketingUser()) {
                is ApiResponse.Success -> user.data.links
                is ApiResponse.Error -> return@async Result.Error(user)
            }
            val verifications = links.verifications?.href
                ?.let { api.getVerifications(it) } ?: api.getVerifications()
            val requirements = links.verificationRequirements?.href
                ?.let { api.getVerificationRequirements(it) } ?: api.getVerificationRequirements()
            when {
                verifications is ApiResponse.Error -> Result.Error(verifications)
                requirements is ApiResponse.Error -> Result.Error(requirements)
                else -> Result.Verifications(
                    verifications = (verifications as ApiResponse.Success).data.embeds?.verifications.orEmpty(),
                    requirements = (requirements as ApiResponse.Success).data.embeds?.requirements.orEmpty()
                )
            }
        }.await()
    }

    /** Starts meeting [requirement]; the answer carries its workflow. */
    suspend fun requestVerification(requirement: VerificationRequirement): Result = externalScope.async {
        when (val response = api.requestVerification(requirement.links.self.href)) {
            is ApiResponse.Success -> Result.Requirement(response.data ?: requirement)
            is ApiResponse.Error -> Result.Error(response)
        }
    }.await()

    /** Uploads the JPEG [file] as the user's photo to a step's selfie link [href]. */
    suspend fun uploadSelfie(href: String, file: File): Result = externalScope.async {
        val image = MultipartBody.Part.createFormData(
            "image",
            file.name,
            file.asRequestBody("image/jpeg".toMediaType())
        )
        when (val response = api.uploadSelfie(href, image)) {
            is ApiResponse.Success -> Result.Done
            is ApiResponse.Error -> Result.Error(response)
        }
    }.await()

    /** Has the notification (e.g. the e-mail) of [step] sent again; Error when it has none. */
    suspend fun resendEmail(step: WorkflowStep): Result {
        val href = step.links.notification?.href ?: return Result.Error(ApiResponse.Error("No notification link"))
        return externalScope.async {
            when (val response = api.resendEmail(href)) {
                is ApiResponse.Success -> Result.Done
                is ApiResponse.Error -> Result.Error(response)
            }
        }.await()
    }
}
