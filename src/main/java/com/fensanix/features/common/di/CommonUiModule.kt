/*
 * Builds intents that open OperatorDetailsActivity from either operator type by packing a
 * parcelable DetailsModel under EXTRA_DETAILS, which the activity reads back in bindArguments.
 * Deep links get no intent here.
 */
package com.fensanix.features.common.di

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fensanix.api.features.common.Operator
import com.fensanix.api.features.network.journeyplanner.LegOperator
import com.fensanix.core.feature.ICommonUiModule
import com.fensanix.features.common.operator.ui.activity.OperatorDetailsActivity

class CommonUiModule(context: Context) : ICommonUiModule(context) {
    override fun createOperatorDetailsIntent(context: Context, operator: Operator): Intent {
        return Intent(context, OperatorDetailsActivity::class.java).apply {
            // Arguments are positional, so their order must match DetailsModel's constructor: logo
            // fills logoHref and blurb fills body, while twitter and website stay null.
            putExtra(OperatorDetailsActivity.EXTRA_DETAILS, OperatorDetailsActivity.DetailsModel(
                operator.name,
                operator.logo,
                operator.address,
                operator.email,
                operator.phoneNumber,
                operator.openTimes,
                operator.blurb
            ))
        }
    }

    override fun createOperatorDetailsIntent(context: Context, operator: LegOperator) =
        Intent(context, OperatorDetailsActivity::class.java).apply {
            // LegOperator keeps extra fields in a string-keyed attributes map, and a missing key
            // gives null. logoHref, openTimes and body stay null for this type.
            putExtra(OperatorDetailsActivity.EXTRA_DETAILS, OperatorDetailsActivity.DetailsModel(
                operator.name,
                address = operator.attributes["address"],
                email = operator.attributes["email"],
                phone = operator.attributes["phone"],
                twitter = operator.attributes["twitter"],
                website = operator.attributes["website"]
            ))
        }

    /**
     * The when has only an else branch, so every URI returns null.
     */
    override fun handleDeepLink(context: Context, uri: Uri): Intent? = when (uri.path) {
        else -> null
    }
}
