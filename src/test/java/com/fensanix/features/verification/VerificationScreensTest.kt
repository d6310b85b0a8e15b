/*
 * Runs the verification screens as full activities against the local server. One test follows the
 * shop's verification prompt for a product; another takes the photo step with a refused camera and
 * a gallery pick that goes through the uCrop activity; a third shows the list of verification
 * locations. Each test signs in when it needs a user, opens an activity from an intent built by a
 * feature module, and waits on view lookups by text, since content arrives after the activity
 * starts. Native graphics mode draws real bitmaps, so the photo's pixel colour and the views'
 * bounds can be checked.
 */
package com.fensanix.features.verification

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.core.feature.IVerificationUiModule
import com.fensanix.puffin.R
import com.fensanix.start.AppScreenTest
import com.fensanix.start.AppTestRunner
import com.yalantis.ucrop.UCropActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Verification (job E12) as a signed-in user reaches it, against the local server. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VerificationScreensTest : AppScreenTest() {

    /**
     * Looked up from the app's modules on each use.
     */
    private val verification get() = module<IVerificationUiModule>()

    @Test
    fun aProductsPromptStartsItsVerificationWhoseStepsShow() {
        signIn("vera@example.com")
        // Opens the shop at the adult tickets category, where the Student week product is listed.
        val shop = open(module<ITicketsUiModule>().createTopupsIntent(context, "/ticketing/topups/adult-tickets"))
        val list = shop.findViewById<RecyclerView>(R.id.recycler)
        var row: View? = null
        // The product may lie below the visible rows, so each try scrolls the list 200 pixels
        // further and searches the bound children for one showing "Student week".
        await {
            list.scrollBy(0, 200)
            row = (0 until list.childCount).map { list.getChildAt(it) }.find { find(it, "Student week") != null }
            row != null
        }
        // Tapping the row's verification group starts the next activity, which is taken from the
        // shop's shadow and opened.
        row!!.findViewById<View>(R.id.verification_group).performClick()
        val screen = open(shadowOf(shop).nextStartedActivity)
        await { find(screen.window.decorView, "Get started") != null }
        assertTrue(find(screen.window.decorView, "Student") != null)

        find(screen.window.decorView, "Get started")!!.performClick()
        await { find(screen.window.decorView, "Add a photo") != null }
        // Both the title and the button must lie inside the window, not only exist in the view
        // tree.
        assertTrue(onScreen(screen, find(screen.window.decorView, "Add your photo")))
        assertTrue(onScreen(screen, find(screen.window.decorView, "Add a photo")))
    }

    @Test
    fun aPhotoChosenAfterTheCameraIsRefusedShowsAsTheListsThumbnailAboveItsRows() {
        val user = signIn("vic@example.com")
        // Starts the student verification on the server through a call looked up by name, so the
        // screen opens on the photo step.
        serverData.call("getVerification")!!.call("start", user.userId, "student")
        val screen = open(verification.createVerificationIntent(context))
        await { find(screen.window.decorView, "Add photo") != null }

        // The camera is refused once: the app says so.
        choosePhotoBy(screen, R.id.dialog_verification_take_a_photo_button)
        // Choosing the camera asked for a permission; answering it with PERMISSION_DENIED brings
        // up the dialog read next.
        val camera = shadowOf(screen).lastRequestedPermission
        screen.onRequestPermissionsResult(camera.requestCode, camera.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val refused = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(find(refused.window!!.decorView, "Camera permission was denied. You can allow it in the app settings.") != null)
        // The negative button closes the dialog so the gallery can be chosen next.
        refused.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()

        // Then a red picture from the gallery, cropped.
        choosePhotoBy(screen, R.id.dialog_verification_choose_gallery_button)
        // A 64 × 48 all-red PNG written to the cache directory is the picked picture.
        val photo = File(context.cacheDir, "picked.png")
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Answers the gallery intent the screen started with RESULT_OK and the file's URI.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The screen then starts the crop for a result; running UCropActivity with that intent
        // yields the result code and intent handed back.
        val crop = shadowOf(screen).nextStartedActivityForResult.intent
        val cropped = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get())
        shadowOf(screen).receiveResult(crop, cropped.resultCode, cropped.resultIntent)

        // The list's rows are made again for each state: the last one shows the photo.
        await { screen.findViewById<ImageView>(R.id.picture).drawable is BitmapDrawable }
        val picture = screen.findViewById<ImageView>(R.id.picture)
        // The photo the server gives back: red, through the crop's JPEG.
        val pixel = (picture.drawable as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) }
        // The crop's JPEG shifts colours a little, so the check allows ranges rather than exact
        // red.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 50 && Color.blue(pixel) < 50)
        val requirement = find(screen.window.decorView, "Student")!!
        // The requirement row starts at or below the picture's bottom edge, so the thumbnail sits
        // above the rows.
        assertTrue(bounds(requirement).top >= bounds(picture).bottom)
        assertTrue(onScreen(screen, picture) && onScreen(screen, requirement))
    }

    @Test
    fun theLocationsListShowsUnderItsOwnTitle() {
        // Opened straight from the module with the locations path, with no one signed in.
        val screen = open(verification.createVerificationLocationIntent(context, "/ticketing/verifications/locations"))
        await { find(screen.window.decorView, "Bus Station Enquiries") != null }

        // The activity's title is checked, not a view's text.
        assertEquals("Where to go", screen.title.toString())
        assertTrue(onScreen(screen, find(screen.window.decorView, "Town Centre Travel Shop")))
        assertTrue(onScreen(screen, find(screen.window.decorView, "Bus Station Enquiries")))
    }

    /** Taps the photo, goes past its guide and picks [source] (camera or gallery). */
    private fun choosePhotoBy(screen: Activity, source: Int) {
        // Opens the photo guide dialog; its positive button leads on to a dialog holding the
        // camera and gallery buttons.
        find(screen.window.decorView, "Add photo")!!.performClick()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits until the latest dialog holds the source button, since that dialog appears only
        // after the click.
        await { ShadowDialog.getLatestDialog()?.findViewById<View>(source) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(source).performClick()
    }
}
