package com.fensanix.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.fensanix.LaunchActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command (host part only): the manifest's Application and launcher under
 * Robolectric, with the local API server running. It follows the activities the app starts from
 * LaunchActivity to the first screen that starts no other, prints that screen and saves a
 * screenshot to target/start-screen.png. Not a test (surefire's default names skip it):
 *     mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppScreenTest() {

    @Suppress("UNCHECKED_CAST")
    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        var next: Intent? = shadowOf(activity).peekNextStartedActivity()
        var hops = 0
        while (next != null && hops++ < 10) {
            ShadowLooper.idleMainLooper()
            val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
            ShadowLooper.idleMainLooper()
            activity = screen
            next = shadowOf(screen).peekNextStartedActivity()
        }
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        println("Title: ${activity.title}")
        println("Texts:")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-screen.png (${bitmap.width}x${bitmap.height})")
    }
}
