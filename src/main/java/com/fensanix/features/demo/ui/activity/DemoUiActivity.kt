package com.fensanix.features.demo.ui.activity

import com.fensanix.databinding.ActivityDemoUiBinding
import com.fensanix.features.demo.ui.presenter.OperatorUiPresenter
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate

/**
 * Staff gallery of the app's colours and custom widgets, each shown in its default state.
 */
class DemoUiActivity : BaseActivity() {

    override val binding: ActivityDemoUiBinding by ActivityViewBindingPropertyDelegate(ActivityDemoUiBinding::inflate)

    private val uiPresenter = OperatorUiPresenter()

    override fun bindUi() {
        displayUp = true
        uiPresenter(binding)
        uiPresenter.colours(binding.coloursContainer)
    }
}
