package com.fensanix.features.coverage.di

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.coverage.ui.activity.CoverageActivity
import com.fensanix.features.coverage.ui.viewmodel.CoverageViewModel
import com.fensanix.framework.di.UiModule
import javax.inject.Inject

/**
 * The coverage map: where a product or ticket is valid. It is always opened for one coverage, from
 * a product's details, a ticket or a coverage header, and has no start screen of its own.
 */
class CoverageUiModule @Inject constructor(context: Context) : UiModule(context) {

    override val entryClass: Class<out AppCompatActivity> = CoverageActivity::class.java

    override fun shouldDisplay(): Boolean = false

    /**
     * Opens the map of the coverage whose self link is [coverageHref].
     */
    fun createRootIntent(context: Context, coverageHref: String): Intent =
        createRootIntent(context).putExtra(CoverageViewModel.EXTRA_COVERAGE_HREF, coverageHref)
}
