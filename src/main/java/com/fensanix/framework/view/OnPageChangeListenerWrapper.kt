package com.fensanix.framework.view

import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager.OnPageChangeListener that does nothing, so a listener overrides only the callbacks
 * it needs.
 */
open class OnPageChangeListenerWrapper : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
