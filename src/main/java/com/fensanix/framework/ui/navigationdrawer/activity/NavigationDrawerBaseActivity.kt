/*
 * An abstract base activity that wraps each screen's content in a shared drawer layout with a
 * toolbar and tabs. bindView inflates the root drawer layout, nests the subclass's binding root
 * inside its content frame, and spreads window insets over the app bar, drawer and menu list. Each
 * resume rebuilds the drawer menu from the framework's navigation items, sizes the drawer, and
 * checks preference flags for the logout, tester and launch-snackbar prompts. The toolbar's
 * navigation button toggles the drawer, and closing the drawer checks the logout prompt again.
 */
package com.fensanix.framework.ui.navigationdrawer.activity

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.fensanix.framework.R
import com.fensanix.framework.api.preference.NavigationDrawerPreferences
import com.fensanix.framework.databinding.ActivityNavHolderBinding
import com.fensanix.framework.databinding.ActivityNavigationDrawerBinding
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.ui.navigationdrawer.adapter.MenuAdapter
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.ui.navigationdrawer.model.NulledMenuItem
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.NavigationDrawerUtils
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.doOnApplyWindowInsets
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.locales.str
import kotlin.math.min

abstract class NavigationDrawerBaseActivity: BaseActivity(), MenuAdapter.NavigationDrawerListener {

  /**
   * Root layout holding the drawer, menu list, static item container and the content frame the
   * screen is placed into.
   */
  private val rootBinding: ActivityNavigationDrawerBinding by ActivityViewBindingPropertyDelegate(
    ActivityNavigationDrawerBinding::inflate
  )

  val navigationDrawer: DrawerLayout
    get() = rootBinding.drawer

  /**
   * One adapter per activity; refreshMenu replaces its items rather than creating a new adapter.
   */
  private val listAdapter = MenuAdapter(this)

  /**
   * Content binding produced by inflateBinding, so subclasses change the screen layout by
   * overriding that method.
   */
  override val binding: ViewBinding by ActivityViewBindingPropertyDelegate(
    ::inflateBinding
  )

  /**
   * Inflates the screen's content when a subclass does not override [binding]: by default a
   * host for a navigation graph.
   */
  open fun inflateBinding(inflater: LayoutInflater): ViewBinding = ActivityNavHolderBinding.inflate(inflater)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // If toolbar is still null at this point, the safe call in setToolbarNav leaves the navigation
    // icon unset.
    setToolbarNav()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    bindArguments(intent.extras)
  }

  override fun bindView() {
    setContentView(rootBinding.root)

    // The subclass's content becomes a child of the drawer's content frame rather than the
    // window's root.
    rootBinding.rootView.contentFrame.addView(binding.root)

    toolbar = rootBinding.rootView.defaultToolbar
    tablayout = rootBinding.rootView.tabLayout

    // The overridden setSupportActionBar also routes navigation clicks to toggleDrawer.
    setSupportActionBar(toolbar)

    // Side insets widen the app bar's horizontal padding, the top inset pads the toolbar and sets
    // the height of the inset view, the left inset pads the drawer's inner layout, and the bottom
    // inset pads the menu list so its last entry can sit above the system bar.
    rootBinding.rootView.contentFrame.doOnApplyWindowInsets { _, windowInsets, padding, _ ->
      insets = windowInsets
      rootBinding.rootView.appbarLayout.updatePadding(
        left = padding.left + insets.left,
        right = padding.right + insets.right
      )
      rootBinding.rootView.defaultToolbar.updatePadding(top = insets.top)
      rootBinding.inset.updateLayoutParams { height = padding.top + insets.top }
      rootBinding.innerDrawerLinearLayout.setPadding(
        padding.left + insets.left,
        rootBinding.innerDrawerLinearLayout.paddingTop,
        rootBinding.innerDrawerLinearLayout.paddingRight,
        rootBinding.innerDrawerLinearLayout.paddingBottom
      )
      rootBinding.drawerList.setPadding(
        rootBinding.drawerList.paddingLeft,
        rootBinding.drawerList.paddingTop,
        rootBinding.drawerList.paddingRight,
        padding.bottom + insets.bottom
      )
    }
    // Edge-to-edge drawing puts content behind the system bars, which is why the inset padding
    // above is applied.
    enableEdgeToEdge()
    bindInsets()
  }

  override fun onResume() {
    super.onResume()
    // The menu is rebuilt before the prompts, so any dialog or snackbar appears over a current
    // drawer.
    setupNavigationDrawerList()
    setNavigationDrawerWidth()
    checkLogoutPrompt()
    checkTesterPrompt()
    checkLaunchToast()
  }

  private fun checkLogoutPrompt() {
    val preferences = framework().frameworkPrefs()
    if (preferences.shouldShowLogoutPrompt()) {
      // The dialog is not cancelable, so only the button dismisses it, and the dismiss listener
      // then clears the framework preferences.
      AlertDialog.Builder(this)
        .setTitle(R.string.ll_logged_out_title)
        .setMessage(R.string.ll_logged_out_description)
        .setPositiveButton(R.string.ll_logged_out_got_it) { dialog, _ -> dialog.dismiss() }
        .setCancelable(false)
        .setOnDismissListener {
          preferences.clear()
        }
        .show()
    }
  }

  private fun checkTesterPrompt() {
    val preferences = framework().frameworkPrefs()
    if (preferences.shouldShowTesterPrompt()) {
      // The prompt is marked seen before it is shown, so it is recorded even if the user never
      // taps continue.
      preferences.setSeenTesterPrompt()
      AlertDialog.Builder(this)
        .setTitle(R.string.tester_account_notice_dialog_title)
        .setMessage(R.string.tester_account_notice_dialog_body)
        .setPositiveButton(R.string.terms_continue) { _, _ -> }
        .show()
    }
  }

  private fun checkLaunchToast() {
    framework().frameworkPrefs().run {
      if (shouldShowLaunchToast()) {
        SnackbarUtils.queueSnackbar(
          snackbar,
          message = launchToastText.orEmpty(),
          action = str(R.string.location_prompt_dismiss),
          style = launchToastStyle
        )
        clear()
      }
    }
  }

  private fun setupNavigationDrawerList() {
    rootBinding.drawerList.apply {
      layoutManager = LinearLayoutManager(this@NavigationDrawerBaseActivity)
      adapter = listAdapter
      itemAnimator = DefaultItemAnimator()
      // This runs on every resume, so old dividers are removed first to keep them from stacking.
      removeAllItemDecorations()
      addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }
    listAdapter.listener = this
    refreshMenu()
    NavigationDrawerPreferences(this).run {
      if (isFirstLaunch()) {
        firstLaunch()
        // On the first launch the drawer opens once, after the flag is recorded.
        openDrawer()
      }
    }
  }

  fun refreshMenu() {

    val items = framework().navigationItems()

    // The scrolling list gets only entries that are neither static nor NulledMenuItem, keeping the
    // map's order.
    listAdapter.menuItems = items
      .filter { !it.value.static }
      .filter { it.value !is NulledMenuItem }
    listAdapter.notifyDataSetChanged()

    // Static items are sorted by key and rebuilt from scratch in the static container on each
    // refresh.
    val staticItems = items.filter { it.value.static }
      .toList().sortedBy { it.first }.toMap()

    rootBinding.staticItems.removeAllViews()

    staticItems.forEach {
      // A null view returns from refreshMenu entirely, skipping the remaining static items and the
      // scroll below.
      val view = it.value.viewProvider(rootBinding.staticItems) ?: return
      it.value.viewRenderer(it.value, listAdapter, view)
      rootBinding.staticItems.addView(view)
    }

    // Yields -1 when no FeatureMenuItem targets this activity's class.
    val activeMenuItemIndex = listAdapter.menuItems.values.indexOfFirst {
      (it as? FeatureMenuItem)?.activity == listAdapter.activity::class.java
    }

    // Keep the entry above the current screen's item in view
    if (activeMenuItemIndex > 1) {
      // For example, an index of 4 scrolls to position 3, while indices of 1, 0 or -1 leave the
      // list unscrolled.
      rootBinding.drawerList.scrollToPosition(activeMenuItemIndex - 1)
    }
  }

  override fun setSupportActionBar(toolbar: Toolbar?) {
    super.setSupportActionBar(toolbar)
    toolbar?.setNavigationOnClickListener { toggleDrawer() }
  }

  fun setToolbarNav() {
    toolbar?.run {
      navigationIcon = NavigationDrawerUtils.getMenuIcon(
        this@NavigationDrawerBaseActivity,
        R.attr.text_brand_primary
      )
      setNavigationContentDescription(R.string.content_description_navigation_menu)
    }
  }

  fun setToolbarBack() {
    toolbar?.run {
      navigationIcon = NavigationDrawerUtils.getMenuIcon(
        this@NavigationDrawerBaseActivity,
        R.attr.text_brand_primary,
        R.drawable.ic_arrow_back
      )
      setNavigationContentDescription(R.string.common_back)
    }
  }

  protected fun toggleDrawer() {
    if (rootBinding.drawer.isDrawerOpen(GravityCompat.START)) {
      closeDrawer()
    } else {
      openDrawer()
    }
  }

  /**
   * Width is the smaller of the max-width dimension and the screen width minus the action bar
   * height: with a width of 1080, a bar of 168 and a max of 960, the result is 912.
   */
  private fun setNavigationDrawerWidth() {
    val metrics = resources.displayMetrics

    val tv = TypedValue()
    theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)

    val maxSize = resources.getDimensionPixelSize(R.dimen.navigation_drawer_max_width)
    // Reads the action bar size through the resource id that the theme attribute resolved to.
    val toolbarSize = resources.getDimensionPixelSize(tv.resourceId)
    val screenSize = metrics.widthPixels - toolbarSize

    rootBinding.drawerLinearLayout.updateLayoutParams {
      width = min(maxSize, screenSize)
    }
  }

  fun openDrawer() {
    rootBinding.drawer.openDrawer(GravityCompat.START)
  }

  /**
   * Every close also checks the logout prompt, so a pending logout notice appears once the drawer
   * is dismissed.
   */
  override fun closeDrawer() {
    rootBinding.drawer.closeDrawer(GravityCompat.START)
    checkLogoutPrompt()
  }
}
