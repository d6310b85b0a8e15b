/*
 * Settings screen on the navigation-drawer base activity: views come from a binding delegate, the
 * presenter connects the binding to the list adapter once in onCreate, and the item list is
 * rebuilt on every resume.
 */
package com.fensanix.features.about.ui.activity

import android.os.Bundle
import android.view.View

import com.fensanix.databinding.ActivityAboutBinding
import com.fensanix.di.appComponent
import com.fensanix.features.about.ui.adapter.AboutAdapter
import com.fensanix.features.about.ui.view.presenter.AboutUiPresenter
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate

class AboutActivity : NavigationDrawerBaseActivity() {
	override val binding by
		ActivityViewBindingPropertyDelegate(ActivityAboutBinding::inflate)
	private val uiPresenter = AboutUiPresenter()
	private val adapter = AboutAdapter()

	init {
		// Set in the initializer, so it is already true when the base class lifecycle callbacks
		// run.
		trackPage = true
	}

	// Keys are window inset type masks
	override val insetPaddingViews: Map<Int, List<View>> get() {
		return mapOf(
			257 to listOf(binding.root),
			4096 to listOf(binding.aboutList),
		)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		uiPresenter(binding, adapter)
	}

	override fun onResume() {
		super.onResume()
		// Rebuilding on each resume shows item changes made while the screen was in the
		// background.
		refreshItems()
	}

	override fun bindUi() {
		setToolbarNav()
	}

	/**
	 * The same item list is first registered on the application, when it is a
	 * BaseFrameworkApplication, and is then handed to the adapter.
	 */
	fun refreshItems() {
		val items = appComponent().aboutItems()
		(application as? BaseFrameworkApplication)?.setupAboutItems(items)
		adapter.setItems(items)
	}
}
