/*
 * Provides terms data for checkout: a checkout terms record rebuilt on every read, and one terms
 * version whose long body text is built on the first read of API_TERMS and then returned as the
 * same instance. Both describe version one, in the differing types noted below. The checkout
 * record's effectiveFrom is a plain date string, unlike the parsed date-times used elsewhere in
 * these mocks.
 */
package data.mock

import com.fensanix.api.features.ticketing.checkout.CheckoutTerms
import com.fensanix.api.features.ticketing.checkout.CheckoutTermsLinks
import com.fensanix.api.features.user.terms.TermsVersion

import data.mock.provider.TermsMockProvider

object TermsMock : TermsMockProvider {

    /**
     * A new CheckoutTerms is built on each read. Its currentVersion is the Long 1, while API_TERMS carries
     * the version as the String "1". The two are typed differently, so they need converting before
     * comparison.
     */
    val CHECKOUT_TERMS_1 get() = CheckoutTerms(
        title = "Terms and conditions",
        currentVersion = 1,
        effectiveFrom = "1970-01-01",
        links = CheckoutTermsLinks()
    )

    /**
     * Kotlin's lazy is synchronised by default, so the long concatenation runs only on the first
     * read of API_TERMS, and concurrent first reads still get one shared instance.
     */
    override val API_TERMS by lazy {
        // The body is five paragraphs, with "\n\n" after each of the first four, and the last ends
        // with a trailing space. Any length or equality check against this text must count those
        // characters.
        TermsVersion(
            version = "1",
            text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit." +
                    " Praesent vehicula feugiat urna, a mattis urna ultrices sit amet. Vivamus commodo dapibus eros, cursus dignissim dolor aliquet at. Proin eget purus in sem fringilla vestibulum sed vitae neque. Nulla eu tincidunt odio. Sed a massa faucibus, convallis elit volutpat, rhoncus ipsum. Sed arcu augue, pulvinar a viverra quis, pellentesque quis nibh. Aliquam pharetra euismod magna, ac ullamcorper arcu sodales sed.\n\n" +
                    "Quisque efficitur mi diam. Cras vel tristique leo. Pellentesque congue dolor id nisi luctus vulputate. Duis hendrerit sagittis ullamcorper. Fusce aliquam, lacus quis ultricies faucibus, velit purus tristique mi, ut semper enim orci a metus. Nullam id ex facilisis, elementum massa at, aliquam ligula. Quisque fringilla dolor nec tempus tempus. Aenean accumsan mollis viverra. Phasellus ut commodo risus.\n\n" +
                    "Sed ac lacus eget nunc hendrerit placerat. In hac habitasse platea dictumst. Duis eu ipsum eget nisl iaculis lacinia. Etiam urna odio, vestibulum sit amet scelerisque sed, rhoncus non velit. Duis posuere metus porttitor ultrices placerat. Vivamus porta arcu ac euismod tempus. Nam ex est, varius et vehicula in, porta eu urna. Pellentesque ultrices volutpat tortor, vel ornare sapien. Nam ac nunc id nisi mollis efficitur sed nec nulla. Aenean nec nibh massa.\n\n" +
                    "Suspendisse ac massa ut augue gravida egestas ut in dolor. Quisque eu ipsum laoreet risus sodales luctus vel vel metus. Aenean felis diam, iaculis eget enim sit amet, tristique iaculis diam. Etiam finibus erat eu lobortis suscipit. Morbi vestibulum, risus vel consequat varius, odio ipsum accumsan felis, ut volutpat sem dui sit amet urna. Nulla eu neque lorem. Pellentesque id viverra erat. Vestibulum ante erat, scelerisque a est sit amet, tincidunt condimentum elit. Vestibulum ante ipsum primis in faucibus orci luctus et ultrices posuere cubilia curae; Fusce egestas tortor felis, nec faucibus augue scelerisque eget.\n\n" +
                    "Nullam nec mattis enim. Vestibulum eu orci in velit convallis pellentesque. Vivamus mollis, quam et consectetur ornare, lacus nunc dictum metus, id suscipit nisl sapien sed mi. Mauris a tempor neque. Proin sit amet mattis erat. Sed et orci arcu. Suspendisse tortor sem, condimentum eget euismod ut, pellentesque a massa. Pellentesque dapibus consectetur volutpat. Ut et magna nec nunc dignissim porta nec id mi. Duis dapibus dolor lacus, quis vulputate felis accumsan quis. Proin varius volutpat ante, nec gravida augue interdum eu. Sed et consectetur eros. "
        )
    }


}
