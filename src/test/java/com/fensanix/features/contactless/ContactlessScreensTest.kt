/*
 * Drives the contactless screens in Robolectric against the local server and checks what the
 * screen shows: the card list, a card's charges and fare caps, and removing a card. Each test
 * signs in, seeds cards and taps through addCard, opens the screen from the module's root intent
 * and then polls with await until the views catch up with the server. The contactless server data
 * is reached by name through call on serverData, and the caps through its companion. No test runs
 * until addCard has put at least one card on the server.
 */
package com.fensanix.features.contactless

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.contactless.di.ContactlessUiModule
import com.fensanix.features.contactless.ui.activity.ContactlessActivity
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.puffin.R
import com.fensanix.start.AppScreenTest
import com.fensanix.start.AppTestRunner
import java.time.ZonedDateTime
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The contactless screens (job E14) as a signed-in user uses them, against the local server. */
@RunWith(AppTestRunner::class)
class ContactlessScreensTest : AppScreenTest() {

    /**
     * Looked up once per test instance and shared by addCard and by the form step, which completes
     * tokenisation on the same object.
     */
    private val contactless by lazy { serverData.call("getContactless")!! }

    /** Gives [userId] a visa card ending [digits], with one journey, the day and week caps and the month cap if [month]. */
    private fun addCard(userId: String, month: Boolean = false, digits: String = "4242") {
        // The companion is read as a static field and asked for its caps by name; takeIf yields
        // null when month is false, and listOfNotNull drops it, so month = false gives just the
        // CAPS list and month = true gives CAPS plus MONTH_CAP.
        val caps = contactless.javaClass.getField("Companion").get(null)
            .let { it.call("getCAPS") as List<*> + listOfNotNull(it.call("getMONTH_CAP").takeIf { month }) }
        // Both times are taken from the real clock at call time, so the card dates from a week
        // back and its journey started an hour ago.
        val now = ZonedDateTime.now()
        // The card needs a funding date before the tap below, which is charged against it.
        val card = contactless.call("addCard", userId, "visa", digits, now.minusDays(7), caps)
        contactless.call("tap", card, "Hospital", "Town Centre", now.minusHours(1), now.minusMinutes(40), "1", 200)
    }

    /**
     * A fresh activity controller for each call, so each test owns its screen lifecycle.
     */
    private fun openCards() = controller(module<ContactlessUiModule>().createRootIntent(context))

    @Test
    fun aCardAddedThroughTheFormIsRegisteredAndListedOnScreenWithTheOther() {
        val user = signIn("cara@example.com")
        addCard(user.userId)
        val controller = openCards()
        val screen = controller.get()
        // The list loads asynchronously, so nothing is clicked until the seeded card's row is
        // there.
        await { find(screen.window.decorView, "Ending in 4242") != null }

        screen.findViewById<View>(R.id.add_card).performClick()
        // The host types the card into the form the app opened, then the user comes back to the app.
        val form = awaitStarted(screen).data!!
        // The last path segment of the opened form's URI identifies the pending tokenisation to
        // the server, which then registers a mastercard ending 5555.
        contactless.call("completeTokenisation", form.lastPathSegment, "mastercard", "5555")
        // Pausing and resuming stands in for the user coming back, which is what makes the screen
        // load the new card.
        controller.pause().resume()
        // Waits on both the server, which must hold two cards for this user, and the screen, so
        // the back press below does not run before the new card is shown.
        await { (contactless.call("cardsOf", user.userId) as List<*>).size == 2 && find(screen.window.decorView, "5555") != null }
        (screen as ContactlessActivity).onBackPressedDispatcher.onBackPressed()
        // After going back, the list must show the new card as its own row.
        await { find(screen.window.decorView, "Ending in 5555") != null }

        assertTrue(onScreen(screen, find(screen.window.decorView, "Ending in 5555")))
        assertTrue(onScreen(screen, find(screen.window.decorView, "Ending in 4242")))
        assertTrue(onScreen(screen, screen.findViewById(R.id.add_card)))
    }

    @Test
    fun aCardsChargesShowWithoutTheEmptyTextAndItsThreeFareCapsOpenInTheDialog() {
        addCard(signIn("carl@example.com").userId, month = true)
        val screen = openCards().get()
        await { find(screen.window.decorView, "Ending in 4242") != null }

        // The first row is the card seeded by addCard, and clicking it opens that card's charges
        // in the same recycler.
        screen.findViewById<RecyclerView>(R.id.recycler).getChildAt(0).performClick()
        await { find(screen.window.decorView, "Day cap") != null }
        assertNull(find(screen.window.decorView, "No journeys yet"))
        // The charges list shows two of the caps, then the journeys.
        val charges = screen.findViewById<RecyclerView>(R.id.recycler)
        // Each poll scrolls 50 pixels further until the journey row comes into view.
        await { charges.scrollBy(0, 50); onScreen(screen, find(screen.window.decorView, "Hospital")) }
        // With three caps seeded, the month cap must not be among the two shown in the list.
        assertNull(find(screen.window.decorView, "Month cap"))

        // Only this button leads to the dialog that lists every cap.
        find(screen.window.decorView, "View all")!!.performClick()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        await { find(sheet, "Month cap") != null }
        assertTrue(listOf("Day cap", "Week cap").all { find(sheet, it) != null })
    }

    @Test
    fun aRemovedCardLeavesTheListWhileTheOtherStays() {
        val user = signIn("cleo@example.com").userId
        addCard(user)
        addCard(user, digits = "5555")
        val screen = openCards().get()
        await { find(screen.window.decorView, "Ending in 5555") != null }

        // The text view sits inside the row, so its parents are walked up to the view held
        // directly by the recycler and that row is clicked.
        generateSequence(find(screen.window.decorView, "Ending in 5555")) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        await { find(screen.window.decorView, "Day cap") != null }
        // The menu action opens a dialog holding the delete action, which then asks for
        // confirmation.
        shadowOf(screen).clickMenuItem(R.id.menu_action)
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.action_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both the removed card must be gone and the other still listed before carrying on.
        await { find(screen.window.decorView, "Ending in 4242") != null && find(screen.window.decorView, "Ending in 5555") == null }

        // The other card's charges open without the removal's progress dialog.
        generateSequence(find(screen.window.decorView, "Ending in 4242")) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        await { find(screen.window.decorView, "Day cap") != null }
        // Any progress dialog from the removal must be closed once the remaining card's charges
        // are open.
        assertTrue(ShadowDialog.getShownDialogs().none { it is CustomProgressDialog && it.isShowing })
    }
}
