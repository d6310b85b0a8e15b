/*
 * Supplies mock rewards for an offers list as three Reward objects, each with a uuid, a header
 * image from a bundled drawable, a title and a body. Each reward is a getter that builds a new
 * object on every read, while API_OFFERS collects the three once on first read and keeps that
 * list. The first two rewards fill only the common fields; the third adds websites, a business
 * name and a location so that those fields are covered too.
 */
package data.mock

import com.fensanix.api.features.content.Reward
import com.fensanix.api.features.content.StringValue
import com.fensanix.api.features.content.WhatsOnImage
import com.fensanix.api.features.content.WhatsOnUri

import data.mock.provider.RewardsMockProvider

import net.callumtaylor.geojson.Point

/**
 * API_OFFERS is the only member overridden here; the REWARD values are public so that they can
 * also be read directly.
 */
object RewardsMock : RewardsMockProvider {
    /**
     * Evaluated once, so the list holds the objects from that first read, in the order 1, 2, 3. A
     * later read of REWARD_1 returns a different object, so changes to one do not reach the other.
     */
    override val API_OFFERS by lazy { arrayListOf(REWARD_1, REWARD_2, REWARD_3) }

    /**
     * The image string is an android.resource URI that joins the package name with the numeric id
     * of R.drawable.mock_header, so the drawable is loaded from the app installed under that
     * package. All three rewards use the same URI.
     */
    val REWARD_1: Reward
        get() = Reward(
            uuid = arrayListOf(StringValue("uuid-1")),
            images = arrayListOf(
                WhatsOnImage(
                    "android.resource://com.passenger.engineering.mock.debug/${R.drawable.mock_header}",
                    ""
                )
            ),
            titles = arrayListOf(StringValue("Reward 1", "Reward 1")),
            bodies = arrayListOf(StringValue("Reward 1 content", "Reward 1 content"))
        )

    /**
     * Matches REWARD_1 except that the uuid, title and body end in 2; any fields it does not pass
     * keep the constructor's defaults.
     */
    val REWARD_2: Reward
        get() = Reward(
            uuid = arrayListOf(StringValue("uuid-2")),
            images = arrayListOf(
                WhatsOnImage(
                    "android.resource://com.passenger.engineering.mock.debug/${R.drawable.mock_header}",
                    ""
                )
            ),
            titles = arrayListOf(StringValue("Reward 2", "Reward 2")),
            bodies = arrayListOf(StringValue("Reward 2 content", "Reward 2 content"))
        )

    /**
     * The only reward with websites, a business name and a location, so it covers those fields. Its
     * second body value holds HTML paragraph markup, while the first and third values are plain
     * text.
     */
    val REWARD_3: Reward
        get() = Reward(
            uuid = arrayListOf(StringValue("uuid-3")),
            websites = listOf(
                WhatsOnUri("http://localhost.com", "Website"),
                WhatsOnUri("http://localhost.com", "More information")
            ),
            business = listOf(StringValue("Business name")),
            images = arrayListOf(
                WhatsOnImage(
                    "android.resource://com.passenger.engineering.mock.debug/${R.drawable.mock_header}",
                    ""
                )
            ),
            titles = arrayListOf(StringValue("Reward 3", "Reward 3")),
            bodies = arrayListOf(
                StringValue(
                    "Reward 3 content",
                    "\n <p>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Aenean rutrum sagittis velit, eget bibendum augue luctus in. Nullam suscipit justo nec sem facilisis, in cursus nisi bibendum. Proin ut sapien pharetra orci tincidunt tincidunt. Ut interdum cursus eleifend. Etiam aliquam magna at ultrices efficitur. Suspendisse luctus turpis at erat commodo scelerisque. Vestibulum sit amet elit id justo dignissim cursus at ultricies lectus. Donec vel dui id sem tincidunt faucibus et vitae mi. Mauris quam nisl, fringilla sed hendrerit a, cursus vel odio. Suspendisse turpis libero, tristique eu mi quis, congue convallis lorem. Curabitur lacinia et eros vitae sagittis. Vestibulum hendrerit ut lorem quis ultrices. In faucibus tristique suscipit. Duis iaculis libero eget enim blandit sagittis.</p>\n" +
                        "<p>Sed sed felis massa. Duis pellentesque aliquam placerat. Suspendisse vestibulum tellus eu est pharetra, non vulputate risus feugiat. Suspendisse et arcu aliquam nibh maximus semper id quis eros. Proin dictum condimentum auctor. Donec non quam non augue dapibus mattis id vel mi. Donec nec placerat nibh, non mollis turpis. Interdum et malesuada fames ac ante ipsum primis in faucibus. Etiam eget lorem lacus. Maecenas egestas varius sem vitae mollis. Suspendisse vitae " +
                        "<p>sapien eu felis sagittis ullamcorper eu id diam. Curabitur accumsan orci metus, id tincidunt eros varius eget.</p>\n" +
                        "Curabitur vestibulum convallis eros, nec sodales odio sagittis at. Duis urna ipsum, bibendum id posuere eget, ultrices eget lectus. Sed at massa ac nisi vulputate efficitur. Vestibulum sit amet felis risus. Aliquam fermentum elit id nibh bibendum, eu tempor elit gravida. Morbi condimentum mauris quis eros auctor tempus. In hac habitasse platea dictumst. Vestibulum a dignissim sapien, nec semper ipsum. Morbi bibendum erat neque, eu lacinia nisi malesuada at. Curabitur in accumsan nisi. Nunc commodo velit ac posuere cursus.</p>",
                    "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Aenean rutrum sagittis velit, eget bibendum augue luctus in."
                )
            ),
            locations = listOf(Point(0.0, 0.0))
        )

}
