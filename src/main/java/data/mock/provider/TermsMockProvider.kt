package data.mock.provider

import com.fensanix.api.features.user.terms.TermsVersion

/**
 * The fixtures the mock backend serves for Terms; TermsMock is the default one.
 */
interface TermsMockProvider {
    val API_TERMS: TermsVersion
}
