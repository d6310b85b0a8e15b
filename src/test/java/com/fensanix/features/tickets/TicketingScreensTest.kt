/*
 * Runs the app's real ticketing screens as a signed-in user. Each test seeds the local server's
 * data, opens activities from intents that the feature modules build, and checks what they show.
 * Server data is reached through serverData.call with method names given as strings, so helpers
 * such as issue name the server's methods that way. Loading is asynchronous, so most checks poll
 * with await on the texts a screen or view shows; where a click starts another activity, the test
 * opens the recorded intent itself. The tickets, checkout and vouchers getters look their module
 * up again on each use.
 */
package com.fensanix.features.tickets

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.R
import com.fensanix.api.features.common.Colours
import com.fensanix.api.features.ticketing.tickets.PassengerBarcode
import com.fensanix.api.features.ticketing.tickets.TopupCategory
import com.fensanix.core.data.di.coreDataComponent
import com.fensanix.core.feature.ICheckoutUiModule
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.core.feature.IVouchersUiModule
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.core.ui.view.bottomsheet.TextDialogFragment
import com.fensanix.features.checkout.ui.activity.LittlepayCheckoutActivity
import com.fensanix.features.common.operator.ui.activity.OperatorDetailsActivity
import com.fensanix.features.subscriptions.ui.activity.SubscriptionsActivity
import com.fensanix.features.tickets.ui.activity.TicketDetailsActivity
import com.fensanix.features.tickets.ui.adapter.viewholders.TopupCategoryViewHolder
import com.fensanix.features.tickets.ui.view.BarcodeView
import com.fensanix.features.verification.ui.activity.VerificationActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.start.AppScreenTest
import com.fensanix.start.AppTestRunner
import java.net.URL
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The ticketing screens as a signed-in user meets them (E1, E4, E7, E8, E11, E13, E17, A8), through the whole app
 * against the local API server; billing stays unpaid throughout.
 */
@RunWith(AppTestRunner::class)
class TicketingScreensTest : AppScreenTest() {

    @Test
    fun myTicketsListsTheUsersTicketsAndOpensOne() {
        val user = signIn().userId
        // Two tickets are issued with the current time, so both should be live in the list.
        issue(user, "adult-day", ZonedDateTime.now())
        issue(user, "adult-carnet", ZonedDateTime.now())
        val list = open(tickets.createTicketingIntent(context))
        val recycler = list.findViewById<RecyclerView>(R.id.recycler)
        // More than two rows are awaited though only two tickets exist, so the list holds other
        // rows too; mapNotNull below skips rows without a ticket title.
        await { recycler.adapter!!.itemCount > 2 }

        val titles = (0 until recycler.adapter!!.itemCount).mapNotNull {
            row(recycler, it).findViewById<TextView>(R.id.ticket_title)?.text?.toString()
        }
        assertEquals(setOf("Adult day", "Adult 10 singles"), titles.toSet())
        assertTrue(texts(list).containsAll(listOf("Redeem voucher", "Buy a ticket")))

        // Clicking the first row's activate button starts the details activity, which the next
        // line opens from the recorded intent.
        row(recycler, 0).findViewById<View>(R.id.action_activate).performClick()
        val details = open(shadowOf(list).nextStartedActivity)
        await { details.findViewById<TextView>(R.id.ticket_name).text.isNotEmpty() }
        assertTrue(details is TicketDetailsActivity)
        assertEquals(titles.first(), details.findViewById<TextView>(R.id.ticket_name).text.toString())
        // An adult ticket has no verification prompt.
        assertFalse(details.findViewById<View>(R.id.verification_container).isShown)
    }

    @Test
    fun anExpiredTicketSaysSo() {
        val user = signIn().userId
        // The single was bought 40 days ago, and the details screen is expected to say it has
        // expired.
        val expired = issue(user, "adult-single", ZonedDateTime.now().minusDays(40))
        open(tickets.createTicketingIntent(context))
        // The list screen is opened first so the ticket reaches the local data source before its
        // details are opened by id.
        await { context.coreDataComponent().ticketsDataSource().getTicket(expired) != null }

        val details = open(tickets.createTicketDetailsIntent(context, expired))
        await { texts(details).contains("Ticket has expired") }
    }

    @Test
    fun aStudentTicketAsksItsHolderToGetVerifiedUntilTheyAre() {
        val user = signIn().userId
        val ticket = issue(user, "student-week", ZonedDateTime.now())
        val list = open(tickets.createTicketingIntent(context))
        await { context.coreDataComponent().ticketsDataSource().getTicket(ticket) != null }
        // Its card in the list offers no activation either.
        await { texts(list).contains("Verification required") }
        // The card asks for verification instead of offering activation.
        assertFalse(texts(list).contains("Activate ticket"))
        val details = open(tickets.createTicketDetailsIntent(context, ticket))
        val prompt = details.findViewById<View>(R.id.verification_container)
        await { prompt.isShown && texts(prompt).containsAll(listOf("Verification required", "Get verified")) }
        prompt.performClick()
        // Clicking the prompt starts the verification activity; only its class name is compared.
        assertEquals(VerificationActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)

        // The verification is carried to approval on the server in its own order of steps: start,
        // photo upload, email confirmation, approval.
        serverData.call("getVerification")!!.apply {
            call("start", user, "student")
            call("uploadPhoto", user, "student", byteArrayOf(1))
            call("confirmEmail", user, "student")
            call("approve", user, "student", LocalDate.now())
        }
        // Opening the list again refreshes the stored ticket, and the wait lasts until its
        // verification requirements are empty.
        open(tickets.createTicketingIntent(context))
        await { context.coreDataComponent().ticketsDataSource().getTicket(ticket)!!.links.verificationRequirements.isEmpty() }
        val verified = open(tickets.createTicketDetailsIntent(context, ticket))
        await { verified.findViewById<TextView>(R.id.ticket_name).text.isNotEmpty() }
        assertFalse(verified.findViewById<View>(R.id.verification_container).isShown)
    }

    @Test
    fun checkoutDeclinesThePickedCardWhichTheCardsScreenThenManages() {
        // A fixed device id is written to secure settings before checkout starts.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-16")
        val user = signIn().userId
        val screen = open(checkout.createCheckoutIntent(context, "adult-day"))
        await { screen.findViewById<View>(R.id.add_payment).isShown }
        screen.findViewById<View>(R.id.add_discount_code).performClick()
        screen.findViewById<com.fensanix.framework.view.PassengerEditText>(R.id.discount_input).editText.setText("SAVE10")
        screen.findViewById<View>(R.id.discount_input_apply).performClick()
        // Both the code and the discounted total must show before a card is picked.
        await { texts(screen).containsAll(listOf("SAVE10", "£4.50")) }

        screen.findViewById<View>(R.id.add_payment).performClick()
        val sheet = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Adding a payment opens an alert dialog, and its first entry is picked by a click on
        // position 0.
        sheet.listView.performItemClick(sheet.listView, 0, 0)
        await { screen.findViewById<TextView>(R.id.card_summary).text.toString() == "Visa •••• 4242" }
        screen.findViewById<View>(R.id.confirm_purchase).performClick()
        // Confirming the purchase ends in the decline message.
        await { texts(screen).contains("The card was declined.") }
        // The order paid keeps the discount shown.
        val order = (serverData.call("getCheckout")!!.call("intentsOf", user) as List<*>).single()!!
        // The server's order is read back through the same string-named calls to check that its
        // discount code is SAVE10.
        assertEquals("SAVE10", order.call("getDiscount")?.call("getCode"))

        val cards = open(checkout.createCardsIntent(context))
        await { texts(cards).contains("Make default") }
        // (year + 3) % 100 gives the last two digits of the year three years from now, the expiry
        // the card is shown with.
        assertTrue(texts(cards).contains("Ending in 4242 Expires 12/" + (ZonedDateTime.now().year + 3) % 100))
        cards.findViewById<View>(R.id.default_button).performClick()
        await { texts(cards).contains("Default") }
        cards.findViewById<View>(R.id.delete_button).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the only card is deleted, the empty text shows and the list itself is hidden.
        await { texts(cards).contains("No saved payment cards") && !cards.findViewById<View>(R.id.recycler).isShown }
    }

    @Test
    fun littlepayHostedCheckoutAnswersUnpaidThroughTheAppsCallback() {
        // The system property selects the gateway, and the finally block clears it so later tests
        // don't see it.
        System.setProperty("operator.api.gateways", "littlepay")
        try {
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-16")
            signIn()
            val screen = open(checkout.createCheckoutIntent(context, "adult-day"))
            await { screen.findViewById<View>(R.id.confirm_purchase).isShown }
            screen.findViewById<View>(R.id.confirm_purchase).performClick()
            // The checkout is started for a result, so the hosted page's answer comes back to this
            // screen below.
            val started = shadowOf(screen).nextStartedActivityForResult
            assertEquals(LittlepayCheckoutActivity::class.java.name, started.intent.component!!.className)

            // The browser follows the hosted page's only link, back to the app's callback URL.
            val page = open(started.intent)
            val web = page.findViewById<WebView>(R.id.checkout_webview)
            // The page's HTML is fetched from the URL the WebView last loaded, and the first href
            // in it is taken.
            val back = Regex("href=\"([^\"]+)\"").find(URL(shadowOf(web).lastLoadedUrl).readText())!!.groupValues[1]
            // The HTML-escaped &amp; is turned back into & before the URL goes to the client,
            // which must claim it by returning true.
            assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(back.replace("&amp;", "&"))))
            assertTrue(page.isFinishing)
            // The page's result code and intent are passed back to the checkout screen as its
            // activity result.
            shadowOf(screen).receiveResult(started.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
            await { texts(screen).contains("Checkout failed") }
        } finally {
            System.clearProperty("operator.api.gateways")
        }
    }

    @Test
    fun aSeededVoucherRedeemsAndAWrongCodeIsRefused() {
        signIn()
        val screen = open(vouchers.createRedeemVoucherIntent(context))
        val input = screen.findViewById<EditText>(R.id.code_input)
        await { input.isShown }
        input.setText("nope-nope-nope")
        screen.findViewById<View>(R.id.redeem_button).performClick()
        // A code the server doesn't know is refused with a message.
        await { texts(screen).any { it.contains("is not a voucher") } }

        input.setText("welcomeadult")
        // As it is typed, the input turns the code into upper-case groups of four joined by
        // dashes.
        assertEquals("WELC-OMEA-DULT", input.text.toString())
        screen.findViewById<View>(R.id.redeem_button).performClick()
        val success = awaitStarted(screen)
        // A redeemed voucher leads to the success screen; only the component is compared, so the
        // intent's extras don't matter.
        assertEquals(checkout.createSuccessIntent(context, "", true).component, success.component)
    }

    @Test
    fun vouchersAndSubscriptionsListsShowWithoutTheirEmptyTexts() {
        val user = signIn().userId
        serverData.call("getPasses")!!.call("giveVoucher", user, "adult-day", ZonedDateTime.now(), "Bob", "bob@example.com")
        serverData.call("getPasses")!!.call("subscribe", user, "adult-week-plan", ZonedDateTime.now())

        val held = open(vouchers.createViewVouchersIntent(context))
        await { texts(held).contains("For Bob") }
        // With a voucher held, the empty title stays hidden.
        assertFalse(held.findViewById<View>(R.id.empty_title).isShown)
        val subscriptions = open(Intent(context, SubscriptionsActivity::class.java))
        await { texts(subscriptions).contains("Adult weekly pass") }
        assertFalse(subscriptions.findViewById<View>(R.id.empty_title).isShown)
    }

    @Test
    fun aCategoryRowsTextSitsOnItsColouredBackground() {
        val store = open(tickets.createTopupsIntent(context))
        // The view holder is built directly on the store's recycler and bound by hand, so the test
        // doesn't depend on what the list loads.
        val row = TopupCategoryViewHolder(PicassoDelegate(store), store.findViewById(R.id.recycler))
        row.bind(TopupCategory("/ticketing/topups/adult-tickets", "Adult tickets", colors = Colours("#C14953", "#FFFFFF")))

        val name = row.binding.topupCategoryName
        // 0xFFFFFFFF is opaque white, the second colour given to Colours.
        assertEquals(0xFFFFFFFF.toInt(), name.currentTextColor)
        // Walking up the parents from the name shows the text view sits inside the coloured
        // background view.
        assertTrue(generateSequence(name.parent) { it.parent }.contains(row.binding.background))
    }

    @Test
    fun operatorDetailsShowAllTheirRowsUnderTheSellersTitle() {
        val store = open(tickets.createTopupsIntent(context))
        // Comparing with true also covers the view not being found yet.
        await { store.findViewById<View>(R.id.operator_details)?.isShown == true }
        store.findViewById<View>(R.id.operator_details).performClick()
        val intent = shadowOf(store).nextStartedActivity
        val details = open(intent)

        assertTrue(details is OperatorDetailsActivity)
        assertEquals("Local Operator", details.title)
        // The details are passed to the activity as a parcelable extra, with the logo as an href
        // ending in /logo.png.
        assertTrue(intent.getParcelableExtra<OperatorDetailsActivity.DetailsModel>(OperatorDetailsActivity.EXTRA_DETAILS)!!.logoHref!!.endsWith("/logo.png"))
        // All rows come in this order under the description's parent, the contact heading
        // included.
        assertEquals(
            listOf("Buses across Riverside every day of the year.", "1 Station Road, Riverside", "Mon-Sun 09:00-17:00",
                "Contact details", "contact@operator.example", "0100 123 456"),
            texts(details.findViewById<View>(R.id.operator_description).parent as View)
        )
    }

    @Test
    fun aCoverageSheetKeepsItsTextsWhenTheScreenIsRecreated() {
        signIn()
        // A controller is used so the same activity can be recreated.
        val list = controller(tickets.createTicketingIntent(context))
        TextDialogFragment.newInstance("Riverside zone", "All buses in Riverside")
            .show((list.get() as FragmentActivity).supportFragmentManager, "coverage")
        // The looper is idled so the fragment transaction has run before the activity is
        // recreated.
        ShadowLooper.idleMainLooper()
        list.recreate()
        ShadowLooper.idleMainLooper()

        // The sheet is found again by its tag in the recreated activity's fragment manager.
        val sheet = (list.get() as FragmentActivity).supportFragmentManager.findFragmentByTag("coverage") as DialogFragment
        assertEquals(listOf("Riverside zone", "All buses in Riverside"), texts(sheet.requireView()))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aNewBarcodeShowsAtOnceOnABarcodeViewAlreadyLaidOut() {
        val screen = open(tickets.createTopupsIntent(context))
        val view = BarcodeView(screen)
        screen.findViewById<ViewGroup>(android.R.id.content).addView(view, ViewGroup.LayoutParams(300, 300))
        view.barcode = PassengerBarcode("ticket-1", "secret")
        // Waits until the view is laid out at its 300 px size before the first drawing.
        await { view.width == 300 }
        val first = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

        view.barcode = PassengerBarcode("ticket-2", "secret")
        // Idling 50 ms lets work posted for the new barcode run before the second drawing.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        val second = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // The drawings differ, so the new barcode shows without the view being laid out again.
        assertFalse(first.sameAs(second))
    }

    /** The process's snackbar queue is dropped, as each test gets a new Application. */
    @After
    fun clearSnackbars() = SnackbarUtils.clearQueue()

    /**
     * Each getter looks its module up again on every use.
     */
    private val tickets get() = module<ITicketsUiModule>()
    private val checkout get() = module<ICheckoutUiModule>()
    private val vouchers get() = module<IVouchersUiModule>()

    /** Issues a ticket for [product] to [user], bought at [at]; its id. */
    private fun issue(user: String, product: String, at: ZonedDateTime) =
        serverData.call("getTicketing")!!.call("issueTicket", user, product, at, null)!!.call("getId") as String

    /**
     * A minimal request for url: a main-frame GET with a gesture, not a redirect, with no headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
