/*
 * Lists one attraction's accessibility features. The attraction arrives as a Parcelable under
 * "content", its title fills the header, and one row is inflated for each accessibility entry.
 * Each row's icon is fetched as SVG through AttractionsHelper and turned into a bitmap inside a
 * callback, so a row does not wait for its icon. Injection in onCreate has to come before
 * populateUi, because populateUi uses attractionsHelper.
 */
package com.fensanix.features.attractions.ui.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.caverock.androidsvg.SVG
import com.fensanix.api.features.content.Attraction
import com.fensanix.api.features.content.BaseContent
import com.fensanix.events.databinding.ActivityAccessibilityListBinding
import com.fensanix.events.databinding.StubAttractionAccessibilityBinding
import com.fensanix.events.di.eventsComponent
import com.fensanix.features.attractions.api.helper.AttractionsHelper
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.removeViewsFrom
import javax.inject.Inject

class AttractionAccessibilityListActivity : BaseActivity() {

    /**
     * Comes from the saved-state bundle when it has one, otherwise from the intent extra.
     */
    private var content: BaseContent? = null
    override val binding: ActivityAccessibilityListBinding by ActivityViewBindingPropertyDelegate(ActivityAccessibilityListBinding::inflate)

    @Inject
    lateinit var attractionsHelper: AttractionsHelper

    init {
        // Set in the initializer, so it is already true before onCreate runs.
        trackPage = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before populateUi. Otherwise the lateinit attractionsHelper is read unset and
        // throws.
        eventsComponent()
            .attractionsComponent()
            .inject(this)
        setDisplayUp(true)
        content = savedInstanceState?.getParcelable<BaseContent>("content") ?: intent.getParcelableExtra<BaseContent>("content")!!
        if (content == null) {
            finish()
            return
        }
        populateUi()
    }

    private fun populateUi() {
        // Both the title and the accessibility entries come from the Attraction type.
        val attraction = content as Attraction
        binding.run {
            headerTitle.text = attraction.title
            accessibilityListContainer.removeViewsFrom(1)

            attraction.accessibility.forEach { accessibility ->
                val stubBinding = StubAttractionAccessibilityBinding.inflate(layoutInflater,
                    binding.accessibilityListContainer, false)
                stubBinding.label.text = accessibility.label
                // Each callback captures its own stubBinding, so each icon lands in the row that
                // asked for it.
                attractionsHelper.getSvgIcon(accessibility.icon, lifecycleScope) { svgStr ->
                    val svg = SVG.getFromInputStream(svgStr)
                    // The size is fixed at 256 by 256 whatever the SVG's own size. ALPHA_8 keeps
                    // only one alpha byte per pixel, so the SVG's colours are dropped and only its
                    // shape remains.
                    val bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ALPHA_8)
                    svg.renderToCanvas(Canvas(bitmap))
                    stubBinding.icon.setImageBitmap(bitmap)
                }
                binding.accessibilityListContainer.addView(stubBinding.root)
            }
        }
    }

    // Inset flags mapped to the views that receive padding
    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(
            257 to listOf(binding.accessibilityListContainer),
            4096 to listOf(binding.scroller)
        )
}
