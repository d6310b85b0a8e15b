package data.mock.provider

import com.fensanix.api.features.ticketing.verifications.TicketingUser
import com.fensanix.api.features.ticketing.verifications.VerificationRequirementsApiEmbeds
import com.fensanix.api.features.ticketing.verifications.VerificationsApiEmbeds

/**
 * The fixtures the mock backend serves for Verification; VerificationMock is the default one.
 */
interface VerificationMockProvider {
    val API_VERIFICATIONS: VerificationsApiEmbeds
    val API_VERIFICATION_REQUIREMENTS: VerificationRequirementsApiEmbeds
    val API_TICKETING_USER: TicketingUser
}
