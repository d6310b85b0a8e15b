/*
 * Shows an operator's details screen. Injection through commonComponent() supplies the presenter,
 * bindArguments reads the DetailsModel and title from the launch bundle, and bindUi passes the
 * view binding and that model to the presenter. bindArguments must set the model before bindUi
 * runs, or requireNotNull throws.
 */
package com.fensanix.features.common.operator.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import com.fensanix.features.common.databinding.ActivityOperatorDetailsBinding
import com.fensanix.features.common.di.commonComponent
import com.fensanix.features.common.operator.ui.presenter.OperatorDetailsPresenter
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

class OperatorDetailsActivity : BaseActivity() {

    override val injector = { _: Context -> commonComponent().inject(this) }

    override val binding: ActivityOperatorDetailsBinding by ActivityViewBindingPropertyDelegate(ActivityOperatorDetailsBinding::inflate)

    private var details: DetailsModel? = null

    @Inject lateinit var presenter: OperatorDetailsPresenter

    init {
        trackPage = true
    }

    override fun bindArguments(args: Bundle?) {
        // Throws NullPointerException when the bundle is null or has no EXTRA_DETAILS.
        details = args?.getParcelable(EXTRA_DETAILS)!!

        // A present EXTRA_TITLE wins even if its value is null; otherwise a model named "X" titles
        // the screen "X".
        if (args.containsKey(EXTRA_TITLE)) title = args.getString(EXTRA_TITLE)
        else title = details?.name ?: title
    }

    override fun bindUi() {
        displayUp = true

        presenter(binding, requireNotNull(details))
    }

    @Parcelize
    data class DetailsModel(
        val name: String,
        val logoHref: String? = null,
        val address: String? = null,
        val email: String? = null,
        val phone: String? = null,
        val openTimes: String? = null,
        val body: String? = null,
        val twitter: String? = null,
        val website: String? = null) : Parcelable

    companion object {
        /**
         * These keys are shared by the intent builders in CommonUiModule and by bindArguments.
         */
        const val EXTRA_DETAILS = "extra.details"
        const val EXTRA_TITLE = "extra.title"
    }
}
