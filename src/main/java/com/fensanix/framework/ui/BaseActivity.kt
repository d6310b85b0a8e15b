/*
 * Abstract base activity that wraps each subclass's view binding in a shared layout with an app
 * bar, toolbar and tab layout, and runs a fixed setup order in onCreate: injector, config refresh,
 * night mode, then bindView, bindArguments, bindUi and bindVm. Window insets reach the content
 * frame, are stored in `insets` and pushed into app bar and toolbar padding. The resume and pause
 * hooks switch NFC reader mode on and off when suppressNfc is set. A message queued by
 * finishWithSnackbar is held statically and shown by whichever BaseActivity next reaches
 * onPostResume.
 */
package com.fensanix.framework.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.core.view.WindowCompat
import androidx.core.view.updatePadding
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.R
import com.fensanix.framework.databinding.ActivityBaseBinding
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.applyInsets
import com.fensanix.framework.util.bool
import com.fensanix.framework.util.darkMode
import com.fensanix.framework.util.doOnApplyWindowInsets
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.tracking.FrameworkTracker
import com.fensanix.framework.getBaseApplication
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Up navigation checks this first; when it is null, the manifest parent from NavUtils is used.
     */
    open val parentIntent: Intent? = null
    /**
     * Also settable through [setTrackPage]; the property's setter carries another JVM name so both
     * forms can exist. The same holds for [displayUp], [permissionCallback] and [suppressNfc].
     */
    var trackPage = false
        @JvmName("updateTrackPage") set

    fun setTrackPage(track: Boolean) {
        trackPage = track
    }

    /**
     * The setter only reaches the action bar once bindToolbar has called setSupportActionBar;
     * before that only the field is stored, and bindToolbar does not reapply it.
     */
    var displayUp = false
        @JvmName("updateDisplayUp")
        set(value) {
            field = value
            supportActionBar?.setDisplayHomeAsUpEnabled(field)
            supportActionBar?.setDisplayShowHomeEnabled(field)
        }

    fun setDisplayUp(display: Boolean) {
        displayUp = display
    }
    /**
     * Read from a theme attribute in onCreate; false gives light status bar icons.
     */
    protected var darkToolbar: Boolean = false
    /**
     * Invoked in onCreate before super.onCreate, so injected members are ready for any binding
     * step.
     */
    open val injector: (Context) -> Unit = { }
    open fun bindToolbar() {
        toolbar = rootBinding.defaultToolbar
        tablayout = rootBinding.tabLayout
        setSupportActionBar(toolbar)

        // With no up intent the activity just finishes; if a new task is needed, the parent back
        // stack is rebuilt; otherwise navigateUpTo runs, and when it fails the intent is launched
        // directly.
        toolbar?.setNavigationOnClickListener {
            val upIntent = parentIntent ?: NavUtils.getParentActivityIntent(this)

            when {
                upIntent == null -> {
                    finish()
                }

                shouldUpRecreateTask(upIntent) -> {
                    TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities()
                }

                else -> {
                    if (!navigateUpTo(upIntent)) {
                        upIntent.launch(this)
                    }
                }
            }
        }
        // The setTitle override applies the processor again, so on this path the title passes
        // through it twice.
        setTitle(BaseFrameworkApplication.FEATURE_TITLE_PROCESSOR(title))
    }

    var toolbar: Toolbar? = null
    var tablayout: TabLayout? = null
    /**
     * Consumed by bindInsets; the empty default means no views get padding from insets.
     */
    open val insetPaddingViews: Map<Int, List<View>>
        get() = emptyMap()

    open val insetMarginViews: Map<Int, List<View>>
        get() = emptyMap()

    /**
     * The default inflates the base layout; subclasses override it to provide their own content,
     * which bindView puts inside contentFrame.
     */
    open val binding: ViewBinding by ActivityViewBindingPropertyDelegate(ActivityBaseBinding::inflate)

    /**
     * Set only in bindView, so bindToolbar and the insets listener must not run before it.
     */
    private lateinit var rootBinding: ActivityBaseBinding

    /**
     * Holds the latest insets seen by the content frame; it stays empty until the first dispatch.
     */
    var insets: Rect = Rect()

    open fun bindView() {
        rootBinding = ActivityBaseBinding.inflate(layoutInflater)
        rootBinding.contentFrame.addView(binding.root)
        setContentView(rootBinding.root)

        bindToolbar()
        bindInsets()
        // Padding is built from the initial padding plus the inset, so repeated dispatches don't
        // pile up; e.g. initial left 16 with inset left 24 gives 40 every time.
        rootBinding.contentFrame.doOnApplyWindowInsets { view, windowInsets, initialPadding, initialMargin ->
            insets = windowInsets
            rootBinding.appbarLayout.setPadding(
                initialPadding.left + insets.left,
                rootBinding.appbarLayout.paddingTop,
                initialPadding.right + insets.right,
                rootBinding.appbarLayout.paddingBottom,
            )

            rootBinding.defaultToolbar.updatePadding(top = insets.top)
        }
        // Content then draws behind the system bars, so the insets listener above is what keeps
        // the toolbar clear of the status bar.
        enableEdgeToEdge()
    }

    open fun bindInsets() {
        insetPaddingViews.applyInsets(padding = true)
        insetMarginViews.applyInsets(margin = true)
    }

    open fun bindArguments(args: Bundle?) {
        // intentionally empty
    }

    open fun bindUi() {
        // intentionally empty
    }

    open fun bindVm() {

    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(BaseFrameworkApplication.FEATURE_TITLE_PROCESSOR(title))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after the subclass's onCreate work, so any title set there also goes through the
        // processor.
        setTitle(BaseFrameworkApplication.FEATURE_TITLE_PROCESSOR(title))
    }

    val snackbar: View
        get() = findViewById(R.id.root_view)

    val bottomSheet: View
        get() = findViewById(R.id.bottom_sheet)

    val appbarLayout: AppBarLayout
        get() = findViewById(R.id.appbar_layout)

    fun isDark(): Boolean {
        // Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES.
        return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    override fun onResume() {
        super.onResume()
        // Reader mode is entered here and left in onPause, so tags are taken only while this
        // activity is in the foreground.
        disableNFC()
        if (trackPage) FrameworkTracker.currentPage(this)
    }

    var permissionCallback: (Boolean) -> Unit = {}
        @JvmName("updatePermissionCallback") set

    fun setPermissionCallback(callback: (Boolean) -> Unit) {
        permissionCallback = callback
    }

    /**
     * Registered while the activity is being constructed, which registerForActivityResult
     * requires; the callback is read when the result arrives, so the latest assigned callback is
     * the one called.
     */
    val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { allowed ->
            permissionCallback(allowed)
        }

    override fun onPause() {
        super.onPause()
        enableNFC()
    }

    private var _referral: String = ""

    val referral
        get() = _referral

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // Both save overloads write the referral so it can be restored in onCreate.
        outState.putString("_referral", _referral)
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("_referral", _referral)
        super.onSaveInstanceState(outState)
    }

    @Suppress("PrivateApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before the injector runs.
        BaseFrameworkApplication.appContext = applicationContext
        injector(this)

        super.onCreate(savedInstanceState)
        darkToolbar = R.attr.toolbar_dark.bool(this)
        // Saved state wins over launch extras; a missing key leaves the referral empty.
        with(savedInstanceState ?: intent.extras) {
            this?.let { _referral = it.getString("_referral", "") }
        }

        checkForConfig()
        AppCompatDelegate.setDefaultNightMode(darkMode)

        // bindView must come first because the later hooks depend on rootBinding and the toolbar.
        bindView()
        bindArguments(savedInstanceState ?: intent.extras)
        bindUi()
        bindVm()

        window.let {
            // Status bar icons are light unless the toolbar theme is dark.
            WindowCompat.getInsetsController(it, it.decorView).let { insetsController ->
                insetsController.isAppearanceLightStatusBars = !darkToolbar
            }
        }
    }

    private fun checkForConfig() {
        getBaseApplication().updateAppConfig()
    }

    /**
     * Evaluated again on each access; null on devices without the NFC feature.
     */
    private val nfcAdapter: NfcAdapter?
        get() {
            return if (!packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)) {
                null
            } else {
                NfcAdapter.getDefaultAdapter(this)
            }
        }

    var suppressNfc: Boolean = false
        @JvmName("updateSuppressNfc") set

    fun setSuppressNfc(suppress: Boolean) {
        suppressNfc = suppress
    }

    /**
     * Puts the NFC adapter into reader mode with a no-op callback while NFC is suppressed.
     */
    private fun disableNFC() {
        if (suppressNfc && nfcAdapter != null) {
            // The no-op callback swallows any tag that is discovered.
            nfcAdapter?.enableReaderMode(this, NfcAdapter.ReaderCallback { }, READER_FLAGS, null)
        }
    }

    /**
     * Leaves reader mode again when NFC is suppressed.
     */
    private fun enableNFC() {
        if (suppressNfc && nfcAdapter != null) {
            nfcAdapter?.disableReaderMode(this)
        }
    }

    protected val navHostFragment: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    fun setTabPagerAdapter(tabContainer: ViewPager?, adapter: PagerAdapter) {
        tabContainer?.adapter = adapter
        tablayout?.setupWithViewPager(tabContainer)
        // A null pager hides the tab row.
        tablayout?.visibility = if (tabContainer != null) View.VISIBLE else View.GONE
    }

    override fun onPostResume() {
        super.onPostResume()
        // Style comes from its stored ordinal and defaults to Neutral; the bundle is cleared even
        // when the message is blank, so it is shown at most once.
        with(pendingSnackbarBundle) {
            if (this != null) {
                val message = getString(SNACKBAR_MESSAGE)
                if (!message.isNullOrBlank()) {
                    SnackbarUtils.queueSnackbar(
                        snackbar, message,
                        SnackbarUtils.Style.entries[getInt(SNACKBAR_STYLE, SnackbarUtils.Style.Neutral.ordinal)],
                    )
                }
                pendingSnackbarBundle = null
            }
        }
    }

    fun finishWithSnackbar(message: String, style: SnackbarUtils.Style) {
        // Stored statically so it outlives this activity and appears on the screen that resumes
        // next.
        pendingSnackbarBundle = Bundle().apply {
            putString(SNACKBAR_MESSAGE, message)
            putInt(SNACKBAR_STYLE, style.ordinal)
        }
        finish()
    }

    /**
     * bindView calls the View overload itself; these overrides only mark direct calls as
     * deprecated.
     */
    @Deprecated("Override [binding] or [bindView] to provide the content view", ReplaceWith("bindView"))
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
    }

    @Deprecated("Override [binding] or [bindView] to provide the content view", ReplaceWith("bindView"))
    override fun setContentView(view: View?) {
        super.setContentView(view)
    }

    companion object {
        private const val SNACKBAR_MESSAGE = "baseactivity.snackbar.message"
        private const val SNACKBAR_STYLE = "baseactivity.snackbar.style"

        /**
         * Covers NFC-A, B, F, V and barcode tags, skips the NDEF check and mutes platform sounds.
         */
        private const val READER_FLAGS =
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_NFC_F or
                NfcAdapter.FLAG_READER_NFC_V or NfcAdapter.FLAG_READER_NFC_BARCODE or
                NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK or NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS
        /**
         * Shared by all instances; only one message can be pending, and a later finishWithSnackbar
         * overwrites an earlier one.
         */
        private var pendingSnackbarBundle: Bundle? = null
    }
}
