/*
 * Drives VerificationsViewModel for the student requirement against the local server. Each test
 * gets a VerificationsRepository built from a HAL Retrofit service, the user repository and a
 * scope on Dispatchers.IO that is cancelled after the test. The tests cover starting the
 * requirement and uploading a selfie, a requirement already met, a resend the server refuses, and
 * the signed-out case. Results are read either from state or from the action stream, where upload
 * outcomes and API errors come.
 */
package com.fensanix.features.verification.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.ticketing.verifications.StepStatus
import com.fensanix.api.features.ticketing.verifications.VerificationApiService
import com.fensanix.api.features.ticketing.verifications.VerificationRequirement
import com.fensanix.api.features.ticketing.verifications.VerificationRequirementLinks
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.features.tickets.TicketsServerTest
import com.fensanix.features.verification.api.repository.VerificationsRepository
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel.ViewAction
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel.ViewError
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A verification requirement's workflow steps against the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class VerificationStepsTest : TicketsServerTest() {

    /**
     * SupervisorJob keeps one failed child from cancelling the rest; stopScope cancels the scope
     * so work begun in one test does not run into the next.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun stopScope() {
        appScope.cancel()
    }

    /** The view model as VerificationActivity gets it, opened for the "student" requirement. */
    private fun viewModel(): VerificationsViewModel {
        val repository = VerificationsRepository(
            halRetrofit().create(VerificationApiService::class.java),
            component.userRepository(),
            appScope
        )
        // Only id, title and the requirement's link are given here.
        val requirement = VerificationRequirement(
            id = "student",
            title = "Student",
            links = VerificationRequirementLinks(Link("/ticketing/users/current/verifications/requirements/student"))
        )
        return VerificationsViewModel.Factory(repository)
            .create(SavedStateHandle(mapOf(VerificationsViewModel.EXTRA_REQUIREMENT to requirement)))
    }

    @Test
    fun startingARequirementShowsItsStepsAndThePhotoCompletesTheFirst() {
        val user = signIn()
        val viewModel = viewModel()
        // Before starting, the requirement is shown but requirementStarted is false.
        val opened = viewModel.state.awaitFirst { !it.isLoading }
        assertEquals("student", opened.viewRequirement?.id)
        assertEquals(false, opened.requirementStarted)

        viewModel.requestVerification()
        // The wait needs requirementStarted, which the state reached before requestVerification
        // lacks.
        val started = viewModel.state.awaitFirst { it.requirementStarted }
        val steps = started.viewRequirement!!.embeds.workflows.single().steps
        // Three steps in order 1, 2, 3; only the first is NEXT and the others are PENDING.
        assertEquals(listOf(1, 2, 3), steps.map { it.stepOrder })
        assertEquals(listOf(StepStatus.NEXT, StepStatus.PENDING, StepStatus.PENDING), steps.map { it.status })
        // The first step's selfie link is kept to compare with the avatar after the upload.
        val selfie = steps[0].links.selfie!!.href
        // Step 2 carries a notification link and step 3 a locations link.
        assertTrue(steps[1].links.notification != null && steps[2].links.locations != null)

        // Four bytes are enough, since the server's stored photo is compared with them byte for
        // byte.
        val photo = File.createTempFile("selfie", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        viewModel.uploadSelfie(photo)
        // The upload's outcome comes on the action stream; stopping on ApiError too lets the next
        // assertion show the failure.
        val uploaded = viewModel.action.awaitFirst { it == ViewAction.UploadSelfie(completed = true) || it is ViewAction.ApiError }
        assertEquals(ViewAction.UploadSelfie(completed = true), uploaded)
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), server.data.verification.progress(user.userId, "student").photo)

        // The wait needs the first step DONE, so a state from before the refresh cannot pass.
        viewModel.refresh()
        val after = viewModel.state.awaitFirst { state ->
            state.viewRequirement?.embeds?.workflows?.firstOrNull()?.steps?.firstOrNull()?.status == StepStatus.DONE
        }
        assertEquals(
            listOf(StepStatus.DONE, StepStatus.NEXT, StepStatus.PENDING),
            after.viewRequirement!!.embeds.workflows.single().steps.map { it.status }
        )
        // After the upload, the avatar is the selfie link read before it.
        assertEquals(selfie, after.avatar)
    }

    @Test
    fun aMetRequirementShowsTheVerificationInstead() {
        val user = signIn()
        val verification = server.data.verification
        // Start, photo, email confirmation and approval on the server meet the requirement before
        // the view model opens.
        verification.start(user.userId, "student")
        verification.uploadPhoto(user.userId, "student", byteArrayOf(9))
        verification.confirmEmail(user.userId, "student")
        verification.approve(user.userId, "student", server.data.now().toLocalDate())

        val state = viewModel().state.awaitFirst { !it.isLoading }

        // For a met requirement the state holds the verification and no requirement, and senior is
        // the only requirement still listed.
        assertNull(state.viewRequirement)
        assertEquals("Student", state.viewVerification?.title)
        assertEquals(listOf("senior"), state.verificationRequirements.map { it.id })
    }

    @Test
    fun theEmailCantBeSentAgainBeforeThePhoto() {
        signIn()
        val viewModel = viewModel()
        viewModel.state.awaitFirst { !it.isLoading }
        viewModel.requestVerification()
        // steps[1] is the email step, still PENDING because no photo was uploaded.
        val step = viewModel.state.awaitFirst { it.requirementStarted }.viewRequirement!!.embeds.workflows.single().steps[1]

        viewModel.resendVerificationEmail(step)
        // Either action ends the wait; the cast below fails if the resend went through.
        val refused = viewModel.action.awaitFirst { it is ViewAction.ApiError || it is ViewAction.ResendVerification }

        assertEquals(409, (refused as ViewAction.ApiError).error.code)
    }

    @Test
    fun signedOutTheRequirementAsksForSignIn() {
        // Signed out, the state ends with NotLoggedIn yet keeps the requirement passed in, and no
        // verifications request reaches the server.
        val state = viewModel().state.awaitFirst { !it.isLoading }

        assertEquals(ViewError.NotLoggedIn, state.error)
        assertEquals("student", state.viewRequirement?.id)
        assertTrue(requests.none { it.contains("/verifications") })
    }
}
