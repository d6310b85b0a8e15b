/*
 * Shows the card management screen. It injects a CardsViewModel factory through the checkout
 * component and builds the view model with the launching intent's extras as its starting state.
 */
package com.fensanix.features.checkout.ui.activity

import android.content.Context
import androidx.activity.viewModels
import com.fensanix.features.checkout.databinding.ActivityCardsBinding
import com.fensanix.features.checkout.di.checkout2Component
import com.fensanix.features.checkout.ui.viewmodel.CardsViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import javax.inject.Inject

class ManageCardsActivity : BaseActivity() {

    @Inject
    internal lateinit var viewModelFactory: CardsViewModel.Factory

    override val injector: (Context) -> Unit = {
        checkout2Component().inject(this)
    }

    override val binding: ActivityCardsBinding by ActivityViewBindingPropertyDelegate(ActivityCardsBinding::inflate)

    /**
     * This is created lazily, so it exists only after its first access.
     */
    private val viewModel: CardsViewModel by viewModels {
        StateViewModelFactory(viewModelFactory, this, intent.extras)
    }

    override fun bindUi() {
        setDisplayUp(true)
    }

    /**
     * Reading the lazy property here is what forces the view model to be created.
     */
    override fun bindVm() {
        viewModel
    }
}
