/*
 * Fills the fare modal by grouping fares that carry embeds by passenger class and turning each
 * group into an expandable section whose header shows the class name and a from price. Each
 * section holds one row per fare, and each row holds one sub-row per fulfilment option. invoke
 * builds every section, adds a more-fares entry when ticketing is enabled, adds everything to the
 * fares container, and then on a posted pass expands the first section and collapses the rest. The
 * shared collapsableViews list lets a header click and that posted pass reach every section.
 * mapFareView builds each fare row and chooses a top-up or details click action per option.
 */
package com.fensanix.features.journeyplanner.ui.view.presenter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensanix.api.features.network.journeyplanner.PlanFare
import com.fensanix.framework.framework
import com.fensanix.framework.util.asCurrencyUnit
import com.fensanix.framework.util.context
import com.fensanix.framework.util.fromHtml
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.parentView
import com.fensanix.framework.util.plusAssign
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentJourneyFareModalBinding
import com.fensanix.moose.databinding.ListJourneyFareItemBinding
import com.fensanix.moose.databinding.StubJourneyFareFulfilmentBinding
import com.fensanix.moose.databinding.StubJourneyFareGroupBinding
import com.fensanix.moose.databinding.StubJourneyFareMoreBinding
import com.github.chuross.library.ExpandableLayout
import kotlinx.collections.immutable.toImmutableList

/**
 * The presenter is a function type, so callers invoke it directly with the binding, header price,
 * fares and ticketing flag.
 */
class FareDialogFarePresenter :
    (FragmentJourneyFareModalBinding, String?, List<PlanFare>, Boolean) -> Unit {
    override fun invoke(
        binding: FragmentJourneyFareModalBinding,
        price: String?,
        fares: List<PlanFare>,
        ticketingEnabled: Boolean,
    ) {
        // Holds every section's ExpandableLayout so that both header clicks and the posted initial
        // state can walk all sections. The loop below fills it before any click can fire.
        val collapsableViews = arrayListOf<ExpandableLayout>()
        // Clearing first keeps a repeated call from stacking new sections on top of the old ones.
        binding.faresContainer.removeAllViews()

        val faresGroupViews = mutableListOf<View>()
        // Fares without embeds are dropped because both the grouping key and the class name come
        // from embeds. groupBy keeps first-seen order, so sections follow the order of the input
        // list.
        val faresList =
            fares
                .filter { it.embeds != null }
                .groupBy { it.embeds!!.passengerClass.id }
        // Maps each class id to its class so a group can look up its display name. If an id is
        // repeated, associateBy keeps the last class for it.
        val passengerClasses =
            fares
                .filter { it.embeds != null }
                .map { it.embeds!!.passengerClass }
                .associateBy { it.id }

        faresList.forEach { (pcId, planFares) ->
            val faresGroupView =
                StubJourneyFareGroupBinding.inflate(LayoutInflater.from(binding.faresContainer.context), binding.faresContainer, false)
            collapsableViews += faresGroupView.expanderLayout
            faresGroupView.expanderContainer.removeAllViews()

            // cheapest fulfilment amount among the fares in this group
            val farePriceString: Int =
                run {
                    // The cheapest fulfilment option in the group is the "from" price, as each
                    // option is offered on its own. A fare with null or no fulfilment counts as 0.
                    // For example, cheapest options of 450, 300 and 0 give 0, and 450 and 300 alone
                    // give 300. first() cannot fail because groupBy never produces an empty group.
                    val first = planFares.first().embeds?.fulfilment?.minOfOrNull { fulfilmentOption -> fulfilmentOption.amount } ?: 0

                    // The running minimum starts from the first fare and the loop skips index 0,
                    // so each fare is compared exactly once.
                    var nextCheapest = first
                    planFares.forEachIndexed { index, fare ->
                        if (index > 0) {
                            val oFare = fare.embeds?.fulfilment?.minOfOrNull { fulfilmentOption -> fulfilmentOption.amount }
                                ?: 0
                            if (nextCheapest > oFare) {
                                nextCheapest = oFare
                            }
                        }
                    }

                    nextCheapest
                }

            faresGroupView.headerText.text = passengerClasses[pcId]?.name
            faresGroupView.fareText.text = str(R.string.fares_from_price, farePriceString.asCurrencyUnit())

            var toggleString = str(R.string.content_description_expanded)
            val groupHeader: ConstraintLayout = faresGroupView.groupHeader
            // A header click expands its own section if it is collapsed and collapses every other
            // section, like an accordion. Clicking a section that is already expanded falls to the
            // else branch and collapses it as well. Each section's chevron is swapped to match its
            // new state.
            groupHeader.setOnClickListener {
                collapsableViews.forEach { view ->
                    if (view == faresGroupView.expanderLayout && !view.isExpanded) {
                        view.expand(true)
                        view.parentView.findViewById<ImageView>(R.id.collapse_expand).setImageResource(R.drawable.ic_chevron_up)
                        toggleString = str(R.string.content_description_expanded)
                    } else {
                        view.collapse(true)
                        view.parentView.findViewById<ImageView>(R.id.collapse_expand).setImageResource(R.drawable.ic_chevron_down)
                        toggleString = str(R.string.content_description_collapsed)
                    }
                }
            }
            // Built once when the section is made, from the class name, the toggle text at that
            // moment and the from price.
            groupHeader.contentDescription =
                str(R.string.content_description_fares_section_title, faresGroupView.headerText.text, toggleString, faresGroupView.fareText.text)
            val fareGroupContainer: LinearLayout = faresGroupView.expanderContainer

            // Every fare row receives the group's total number of fulfilment options for its
            // index-of-total label. For example, two fares with 2 and 3 options pass 5 to each
            // row.
            fareGroupContainer += planFares.mapIndexed { index, planFare ->
                mapFareView(binding, index, planFare, planFares.flatMap { fare ->
                    fare.embeds?.fulfilment ?: emptyList()
                }.count())
            }

            faresGroupViews += faresGroupView.root.rootView
        }

        // The more-fares entry is added only when ticketing is enabled, and it sits after all
        // class sections.
        if (ticketingEnabled) {
            val moreFaresView =
                StubJourneyFareMoreBinding.inflate(LayoutInflater.from(binding.faresContainer.context), binding.faresContainer, false)
            moreFaresView.moreFares.setOnClickListener {
                // The link is offered to each UI module in turn and the first non-null intent is
                // launched. If no module handles it, the click does nothing.
                val buyMoreUri = Uri.parse("app://localhost/ticketing/topups?referrer=journey-planner")

                val launchIntent =
                    framework()
                        .uiModules()
                        .toImmutableList()
                        .firstNotNullOfOrNull { module -> module.handleDeepLink(binding.context, buyMoreUri) }

                launchIntent?.launch(context = binding.context)
            }
            faresGroupViews += moreFaresView.root
        }

        // All sections are attached together, only after they have all been built.
        binding.faresContainer += faresGroupViews
        // Posting defers the initial state until the views are attached. Index 0 is expanded and
        // every later section is collapsed, both without animation, and the chevrons are set to
        // match.
        binding.faresContainer
            .post {
                collapsableViews.forEachIndexed { index, expandableLayout ->
                    expandableLayout.parentView.findViewById<ImageView>(R.id.collapse_expand).setImageResource(if (index == 0) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down)
                    if (index == 0) {
                        expandableLayout.expand(false)
                    } else {
                        expandableLayout.collapse(false)
                    }
                }
            }

        // The sticky header is read aloud as the price with HTML stripped, followed by the
        // subtitle. A null price is formatted as the text null.
        binding.stickyHeader.contentDescription =
            String.format("%s. %s", price?.fromHtml(), binding.stickyHeaderSubtitle.text)
    }

    /**
     * Builds one fare row: the fare title plus one inflated sub-row per fulfilment option, each
     * wired to either a purchase action or a details action.
     */
    private fun mapFareView(
        binding: FragmentJourneyFareModalBinding,
        fareIndex: Int,
        fare: PlanFare,
        totalFares: Int,
    ): View {
        val fareView =
            ListJourneyFareItemBinding.inflate(LayoutInflater.from(binding.faresContainer.context), binding.faresContainer, false)
        fareView.header.text = fare.title

        val fulfillmentContainer = fareView.fulfilmentContainer
        // Cleared so that the row holds only the options added below.
        fulfillmentContainer.removeAllViews()
        fareView
            .apply {
                fare.embeds
                    ?.fulfilment
                    ?.forEachIndexed { index, fulfilmentOption ->
                        val fulfilmentView =
                            StubJourneyFareFulfilmentBinding.inflate(LayoutInflater.from(fulfillmentContainer.context), fulfillmentContainer, false)

                        fulfilmentView.let { optionBinding ->
                            optionBinding.type.text = fulfilmentOption.description.fromHtml()
                            optionBinding.price.text = fulfilmentOption.amount.asCurrencyUnit()
                            // Only a media value of exactly mobileApp gets the mobile-ticket icon.
                            // Every other value, including null, gets the on-the-bus icon.
                            optionBinding.icon.setImageResource(
                                if (fulfilmentOption.media == "mobileApp") R.drawable.ic_ticket_fulfilment_mobile_ticket else R.drawable.ic_ticket_fulfilment_on_the_bus
                            )

                            // The leg text starts hidden and is shown again only for multi-leg
                            // options, where setTextWithVisibility receives the itinerary
                            // description.
                            optionBinding.legCount.visibility = View.GONE
                            // Options covering more than one leg replace the single icon with a
                            // count badge. For example, 3 legs shows x3 and 12 legs shows >9.
                            if (fulfilmentOption.embeds.legs.size > 1) {
                                optionBinding.icon.visibility = View.GONE
                                optionBinding.iconCountContainer.visibility = View.VISIBLE
                                optionBinding.legCountIcon.text =
                                    when (fulfilmentOption.embeds.legs.size) {
                                        in 1..9 -> "x" + fulfilmentOption.embeds.legs.size
                                        in 10..Int.MAX_VALUE -> ">9"
                                        else -> ""
                                    }
                                optionBinding.legCount.setTextWithVisibility(fulfilmentOption.itineraryDescription?.fromHtml())
                            }

                            val topup = fulfilmentOption.links.topup

                            // With a top-up link, the button reads buy now and a tap goes to
                            // TopupClickListener. Without one, it reads more details and a tap
                            // goes to FareDetailsClickListener. The button is visible in both
                            // cases.
                            if (topup != null) {
                                optionBinding.buyButton.visibility = View.VISIBLE
                                optionBinding.buyButton.text = str(R.string.ticket_buy_now)
                                optionBinding.root.setOnClickListener(
                                    TopupClickListener(
                                        fare = fare,
                                        fulfilmentOption = fulfilmentOption,
                                        topup = topup,
                                        binding = binding
                                    )
                                )
                            } else {
                                optionBinding.buyButton.visibility = View.VISIBLE
                                optionBinding.buyButton.text = str(R.string.jp_fares_more_details)
                                optionBinding.root.setOnClickListener(
                                    FareDetailsClickListener(
                                        fare = fare,
                                        fulfilmentOption = fulfilmentOption
                                    )
                                )
                            }

                            // The spoken label joins position, fare title, option type, price and
                            // button text. The position is fareIndex plus the option index plus
                            // one, out of the group's option total.
                            optionBinding.root.contentDescription =
                                String.format(
                                    "%s. %s. %s. %s. %s",
                                    str(R.string.content_description_index_of_total, (fareIndex + index) + 1, totalFares),
                                    fare.title,
                                    optionBinding.type.text,
                                    optionBinding.price.text,
                                    optionBinding.buyButton.text
                                )

                            fulfillmentContainer.addView(optionBinding.root)
                        }
                    }
            }
        // The divider is shown only when the row holds more than one option.
        fareView.divider.visibility = if (fulfillmentContainer.childCount > 1) View.VISIBLE else View.GONE
        return fareView.root
    }
}
