/*
 * Shows a translated attraction page. On each onResume, the link from saved state or the intent is
 * fetched through AttractionsHelper until one fetch succeeds. The attraction's HTML body is then
 * rendered into a TextView. While loading, a progress bar shows. On failure, an error view and a
 * snackbar both offer a retry that calls the same loader. Images in the HTML go through
 * HtmlImageLoader: each starts as an empty placeholder, and once the bitmap and a measured layout
 * are both available it is filled, scaled to the text view's width, and the text is set again so
 * it redraws.
 */
package com.fensanix.features.attractions.ui.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.features.content.Attraction
import com.fensanix.events.databinding.ActivityWhatsonTranslationBinding
import com.fensanix.events.di.eventsComponent
import com.fensanix.features.attractions.api.helper.AttractionsHelper
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.isReady
import com.fensanix.framework.util.showSnackbar
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import javax.inject.Inject

class TranslationViewActivity : BaseActivity() {

    init {
        trackPage = true
    }

    override val binding: ActivityWhatsonTranslationBinding by ActivityViewBindingPropertyDelegate(ActivityWhatsonTranslationBinding::inflate)

    @Inject
    lateinit var attractionsHelper: AttractionsHelper

    /**
     * Empty only until onCreate fills it.
     */
    private var link: String = ""
    /**
     * Set only after a successful fetch, which stops later resumes from fetching again. Failures
     * leave it false, so the next resume or a retry fetches again.
     */
    private var attractionRetrieved: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventsComponent()
            .attractionsComponent()
            .inject(this)
        setDisplayUp(true)
        // A saved value wins. Without one, the intent extra must exist because of the !!.
        link = savedInstanceState?.getString("link") ?: intent.getStringExtra("link")!!
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate means returning to the screen after a failure tries
        // again.
        loadTranslation()
    }

    private fun loadTranslation() {
        if (!attractionRetrieved) {
            // The spinner stays hidden while the error view is showing, so a retry from the error
            // state never shows both at once. On the first load the error view is hidden, so the
            // spinner appears.
            binding.progressBar.isVisible = binding.errorView.isVisible.not()
            attractionsHelper.getAttractionTranslation(link, lifecycleScope, { attraction ->
                binding.errorView.clearError()
                attractionRetrieved = true
                populateUi(attraction)
            }, error = { error ->
                binding.progressBar.isVisible = false
                binding.errorView.setError(error) {
                    loadTranslation()
                }
                error.showSnackbar(this) {
                    loadTranslation()
                }
            })
        }
    }

    private fun populateUi(content: Attraction) {
        binding.progressBar.isVisible = false
        binding.scroller.isVisible = true
        // Flag 0 is the legacy HTML mode. Each img tag calls HtmlImageLoader.getDrawable during
        // parsing. Trimming both the source and the resulting Spanned removes leading and trailing
        // whitespace.
        binding.body.text = Html.fromHtml(content.body.trim(), 0, HtmlImageLoader(this, binding.body), null)
            .trim()
    }

    /**
     * Html receives this before any image exists. draw does nothing until drawable is set, then
     * stretches the whole bitmap into this drawable's bounds. It only shows up once both bounds
     * and drawable are set, which onLayoutChange does together.
     */
    class BitmapDrawablePlaceHolder() : Drawable() {
        var drawable: BitmapDrawable? = null
        override fun draw(canvas: Canvas) {
            drawable?.let { drawable ->
                canvas.drawBitmap(
                    drawable.bitmap,
                    Rect(0, 0, drawable.bitmap.width, drawable.bitmap.height),
                    bounds,
                    null
                )
            }
        }

        /**
         * Alpha and colour filters are ignored, and opacity is reported as unknown.
         */
        override fun setAlpha(alpha: Int) {}
        override fun setColorFilter(colorFilter: ColorFilter?) {}
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.UNKNOWN
    }

    /**
     * Holds the activity, needed for resources and for the readiness check, and the TextView whose
     * layout decides each image's size.
     */
    private class HtmlImageLoader(
        val activity: AppCompatActivity,
        var sourceText: TextView
    ) : Html.ImageGetter {
        override fun getDrawable(source: String?): Drawable {
            // Returned at once with empty bounds, so the image takes no space until it is resized
            // below.
            val result = BitmapDrawablePlaceHolder()
            val picassoDelegate = activity.eventsComponent().picassoDelegate()
            picassoDelegate.loadImage(source!!, object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    // Null bitmaps, and bitmaps that arrive when isReady() is false, are dropped
                    // and leave the placeholder empty.
                    if (activity.isReady() && bitmap != null) {
                        // Waits for a layout pass, because the image is scaled to the view's
                        // measured width.
                        sourceText.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View?,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                val sourceTextView: TextView = sourceText

                                // An unmeasured view returns early and keeps the listener, so the
                                // next layout change tries again.
                                if (sourceTextView.measuredWidth <= 0 || sourceTextView.measuredHeight <= 0) return
                                // Removed on the first usable pass, so each image is scaled only
                                // once.
                                sourceText.removeOnLayoutChangeListener(this)

                                val intrinsicWidth = bitmap.width
                                val intrinsicHeight = bitmap.height
                                // Example: a 1200x800 bitmap in a 600-pixel-wide view gives
                                // aspectRatio 2.0 and newImageHeight 400, so the bitmap becomes
                                // 600x400 and keeps its proportions.
                                val aspectRatio: Float = intrinsicWidth.toFloat() / sourceTextView.measuredWidth
                                val newImageHeight: Int = (intrinsicHeight / aspectRatio).toInt()
                                val newBitmap = Bitmap.createScaledBitmap(
                                    bitmap,
                                    sourceTextView.measuredWidth,
                                    newImageHeight,
                                    true
                                )

                                val viewWrapper: Drawable = BitmapDrawable(activity.resources, newBitmap)
                                viewWrapper.setBounds(
                                    0,
                                    0,
                                    sourceTextView.measuredWidth,
                                    newImageHeight
                                )
                                // The placeholder gets the same size, so the text reserves exactly
                                // the scaled image's space.
                                result.setBounds(0, 0, sourceTextView.measuredWidth, newImageHeight)
                                result.drawable = viewWrapper as BitmapDrawable

                                // Setting the same text again makes the TextView lay out its image
                                // spans with the placeholder's new bounds and bitmap.
                                sourceText.text = sourceTextView.text
                            }

                        })
                        // Asks for a new layout pass so the listener gets a chance to run even if
                        // nothing else changes.
                        sourceText.requestLayout()
                    }
                }

                // A failed or pending load does nothing, so its empty placeholder stays in the
                // text.
                override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {}
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
            })
            return result
        }
    }

    // Inset flags mapped to the views that receive padding
    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(
            4096 to listOf(binding.scroller),
            257 to listOf(binding.content)
        )
}
