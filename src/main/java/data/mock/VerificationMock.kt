/*
 * Supplies canned verification data: one verification, three verification requirements, and a
 * ticketing user that holds only links. Each overriding property is lazy and calls the public
 * builder functions below, which build new objects on every call. Only the second requirement
 * embeds a workflow, which comes from getVERIFICATION_WORKFLOW_1. The third requirement is the
 * only one that sets isVerified. All links are relative paths.
 */
package data.mock

import com.fensanix.api.features.common.Link
import com.fensanix.api.features.ticketing.verifications.StepStatus
import com.fensanix.api.features.ticketing.verifications.TicketingUser
import com.fensanix.api.features.ticketing.verifications.TicketingUserLinks
import com.fensanix.api.features.ticketing.verifications.Verification
import com.fensanix.api.features.ticketing.verifications.VerificationLinks
import com.fensanix.api.features.ticketing.verifications.VerificationRequirement
import com.fensanix.api.features.ticketing.verifications.VerificationRequirementEmbeds
import com.fensanix.api.features.ticketing.verifications.VerificationRequirementLinks
import com.fensanix.api.features.ticketing.verifications.VerificationRequirementsApiEmbeds
import com.fensanix.api.features.ticketing.verifications.VerificationWorkflow
import com.fensanix.api.features.ticketing.verifications.VerificationsApiEmbeds
import com.fensanix.api.features.ticketing.verifications.WorkflowStep
import com.fensanix.api.features.ticketing.verifications.WorkflowStepLinks
import com.fensanix.framework.util.asLocalDate

import data.mock.provider.VerificationMockProvider

object VerificationMock : VerificationMockProvider {


    /**
     * Wraps a single verification in a list. The value is built on first read and reused for every
     * later read.
     */
    override val API_VERIFICATIONS by lazy {
        VerificationsApiEmbeds(
            arrayListOf(
                getVERIFICATION_1()
            )
        )
    }
    /**
     * List order follows the calls, so requirement 1 comes first and requirement 3 last. Their
     * titles are Mock, Progress and Post Purchase Verification, in that order.
     */
    override val API_VERIFICATION_REQUIREMENTS by lazy {
        VerificationRequirementsApiEmbeds(
            arrayListOf(
                getVERIFICATION_REQUIREMENT_1(),
                getVERIFICATION_REQUIREMENT_2(),
                getVERIFICATION_REQUIREMENT_3()
            )
        )
    }

    /**
     * The ticketing user links to /verifications and /requirements. These are not the paths that
     * getVERIFICATION_1 puts in its own links.
     */
    override val API_TICKETING_USER by lazy {
        getTICKETING_USER()
    }

    /**
     * expires is set far in the future. The self and requirements links share the same path
     * prefix.
     */
    fun getVERIFICATION_1(): Verification {
        return Verification(
            title = "Mock user",
            expires = "2099-01-01".asLocalDate(),
            links = VerificationLinks(
                self = Link("/user/verifications/1"),
                verificationRequirements = Link("/user/verifications/1/requirements")
            )
        )
    }

    /**
     * The steps are in stepOrder order. Step 1 is DONE and step 2 is NEXT. Only the NEXT step
     * carries a notification link, with a relative href and a title.
     */
    fun getVERIFICATION_WORKFLOW_1(): VerificationWorkflow {
        // Four document types are offered as options. In the second instruction, the backslash
        // before the apostrophe in We've has no effect in a Kotlin string, and the text reads with
        // a plain apostrophe.
        return VerificationWorkflow(
            tag = "identity",
            options = arrayListOf("Driving License", "Passport", "NUS Card", "Birth Certificate"),
            steps = arrayListOf(
                WorkflowStep(
                    title = "Upload a selfie",
                    instruction = "Upload a selfie to begin the process",
                    note = "Please note: You won't be able to change your photo after you have been verified.",
                    stepOrder = 1,
                    status = StepStatus.DONE,
                ),
                WorkflowStep(
                    title = "Get verified online",
                    instruction = "We\'ve sent instructions to new@test.example. Check your junk or spam folder if you can’t find them in your inbox.",
                    note = "",
                    stepOrder = 2,
                    status = StepStatus.NEXT,
                    links = WorkflowStepLinks(
                        notification = Link(
                            href = "/ticketing/users/current/verifications/requirements/verification2/notify",
                            title = "Resend Email"
                        )
                    )
                ),
            )
        )
    }

    /**
     * Each requirement's id equals its self link without the leading slash. For example, id
     * verification-requirement-1 goes with self /verification-requirement-1. This requirement has
     * no embeds and does not pass isVerified.
     */
    fun getVERIFICATION_REQUIREMENT_1(): VerificationRequirement {
        val links = VerificationRequirementLinks(self = Link("/verification-requirement-1"))
        return VerificationRequirement(
            id = "verification-requirement-1",
            type = "type:physical_location",
            summaryStr = "Mocked verification requirement",
            title = "Mock Verification",
            links = links
        )
    }

    fun getVERIFICATION_REQUIREMENT_2(): VerificationRequirement {
        val links = VerificationRequirementLinks(self = Link("/verification-requirement-2"))
        // Each run of this function builds a fresh workflow, so two calls give requirements that
        // share no workflow objects.
        val embeds = VerificationRequirementEmbeds(workflows = arrayListOf(getVERIFICATION_WORKFLOW_1()))
        return VerificationRequirement(
            id = "verification-requirement-2",
            type = "type:physical_location",
            summaryStr = "Mocked verification requirement",
            title = "Progress Verification",
            links = links,
            embeds = embeds
        )
    }

    /**
     * This requirement differs from requirement 1 only in its title and in passing isVerified as
     * false explicitly.
     */
    fun getVERIFICATION_REQUIREMENT_3(): VerificationRequirement {
        val links = VerificationRequirementLinks(self = Link("/verification-requirement-3"))
        return VerificationRequirement(
            id = "verification-requirement-3",
            type = "type:physical_location",
            summaryStr = "Mocked verification requirement",
            title = "Post Purchase Verification",
            isVerified = false,
            links = links
        )
    }


    /**
     * Only the links argument is passed, and it holds just the verifications and requirements
     * links.
     */
    fun getTICKETING_USER(): TicketingUser {
        return TicketingUser(
            links = TicketingUserLinks(
                verifications = Link("/verifications"),
                verificationRequirements = Link("/requirements")
            )
        )
    }

}
