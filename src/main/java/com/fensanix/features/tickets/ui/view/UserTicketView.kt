/*
 * Renders one ticket as a card. populate takes a UiTicket and fills the bound layout's coverage,
 * class, quantity, entitlement, description and carnet sections, then picks the status banner,
 * expiry text and bottom action from the ticket's state and availability. The same call builds one
 * spoken description for the whole card and one for the expiry area from the pieces it gathers,
 * and stores the ticket so that clicks on the card or its button can open ticket details or, for
 * unavailable tickets, a prefilled feedback form. The outline is a rounded shape with a notch on
 * each side, built by applyEdgeTreatment with AnchoredCutoutEdge and rebuilt whenever layout
 * changes the bounds, because the notch positions come from the measured height and the divider's
 * y. Separately, onSizeChanged computes a clip path from the style's shape appearance and onDraw
 * clips to it.
 */
package com.fensanix.features.tickets.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.core.ui.view.bottomsheet.TextDialogFragment
import com.fensanix.features.coverage.di.CoverageUiModule
import com.fensanix.features.tickets.api.Tracker
import com.fensanix.features.tickets.api.UiTicket
import com.fensanix.features.tickets.ui.view.helper.TicketViewHelper
import com.fensanix.features.tickets.ui.view.helper.VerificationViewHelper
import com.fensanix.framework.framework
import com.fensanix.framework.util.activityOwner
import com.fensanix.framework.util.androidDeviceId
import com.fensanix.framework.util.asAbsoluteContentDescription
import com.fensanix.framework.util.asAbsoluteDisplay
import com.fensanix.framework.util.clearClick
import com.fensanix.framework.util.context
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.util.takeNotEmpty
import com.fensanix.framework.util.feedback.FeedbackUtils
import com.fensanix.framework.view.StatusTextView
import com.fensanix.locales.str
import com.fensanix.locales.helper.AccessibilityAction
import com.fensanix.locales.helper.AccessibilityHelper
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.UserTicketViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapeAppearancePathProvider
import com.google.android.material.shape.ShapePath
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.chrono.ISOChronology
import kotlin.math.atan
import kotlin.math.sqrt

class UserTicketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : MaterialCardView(context, attrs, defStyleAttr) {
    /**
     * Set by populate and read by handleClick; until populate runs it is null and clicks do
     * nothing.
     */
    private var uiTicket: UiTicket? = null
    /**
     * Inflated and attached to this card during construction, so the child views exist before the
     * init block calls bindUi.
     */
    internal val binding = UserTicketViewBinding.inflate(layoutInflater, this, true)
    /**
     * Reused across size changes: onSizeChanged writes the rect and the path, and onDraw clips to
     * that path.
     */
    private val pathProvider: ShapeAppearancePathProvider =
        ShapeAppearancePathProvider()
    private val path: Path = Path()
    private val rectF: RectF = RectF(0f, 0f, 0f, 0f)

    /**
     * Built from the XML attributes with the card style as default. It is used only for the clip
     * path, not for the notched outline that applyEdgeTreatment assigns to shapeAppearanceModel.
     */
    private val shapeAppearance: ShapeAppearanceModel = ShapeAppearanceModel.builder(
        context,
        attrs,
        defStyleAttr,
        R.style.Widget_MaterialComponents_CardView
    ).build()

    init {
        // Runs after the property initializers above, since Kotlin runs initializers and init
        // blocks in declaration order.
        bindUi()
    }

    private fun bindUi() {
        // At construction nothing has been measured, so the notch positions computed here come
        // from zero sizes; onLayout recomputes them once the bounds change.
        applyEdgeTreatment()
        setCardBackgroundColor(R.attr.base1_primary.resolveColor(context))
    }

    fun populate(uiTicket: UiTicket) {
        this.uiTicket = uiTicket

        val ticket = uiTicket.ticket

        // The result may be null; null parts are passed on as they are to
        // AccessibilityHelper.buildString below.
        val coverageContentDescription: CharSequence? =
            ticket.embeds.coverage.name.takeNotEmpty { str(R.string.content_description_ticket_coverage, it) }

        // Example: classes "2 Adult" and "1 Child" give "2 Adult, 1 Child", since joinToString
        // separates with ", " by default.
        val classesContentDescription =
            str(
                R.string.content_description_ticket_classes, ticket.embeds.passengerClasses.joinToString { class_ ->
                    "${class_.quantity} ${class_.name}"
                }
            )

        val entitlementAccessibilityString: String? =
            ticket.topup.entitlement

        val descriptionAccessibilityString: String? =
            ticket.topup.description

        // Carnet text is built only for multi-use tickets, so original quantities of 0 or 1 give
        // null. With 3 remaining of 10, the string is formatted with 3 and 10.
        val carnetAccessibilityString: String? = when {
            ticket.originalQuantity == 0 || ticket.originalQuantity == 1 -> null
            else -> str(
                R.string.content_description_ticket_carnet,
                ticket.remainingQuantity,
                ticket.originalQuantity
            )
        }

        // These start as null and are filled by the state branches below. The unavailable branch
        // may later set actionContentDescription, which then replaces the expiry text.
        var verificationContentDescription: String? = null
        var expiryText: String? = null
        var expiryContentDescription: String? = null

        var actionContentDescription: String? = null
        var canActivateTicket = false
        var viewTicketDetails = false
        // Declared without a value. Kotlin's definite-assignment rule forces every branch of the
        // availability check below to set it before applyClickType reads it.
        var accessibilityAction: AccessibilityAction

        // populate can run more than once on the same view, so clicks, elevation and visibility
        // left by an earlier ticket are reset before the new state is applied.
        cardElevation = 8f.dip(context)
        contentDescription = null
        clearClick()
        binding.actionActivate.clearClick()
        binding.bottomContainer.isVisible = true
        binding.verificationGroup.setVisible(false)
        binding.warningGroup.setVisible(false)
        binding.expiryContainer.isVisible = true

        binding.ticketTitle.text = ticket.topup.title

        /**
         * Coverage Zone
         */
        val ticketCoverage = ticket.embeds.coverage
        // Both coverage variants are hidden first so that at most one of them ends up visible.
        binding.coverageContainer.isGone = true
        binding.emptyCoverageContainer.isGone = true

        // If there's no description, this can't be shown in a dialog and there's no area. Show the actionless zone view.
        if (ticketCoverage.description.isNullOrBlank() && ticketCoverage.links.area == null) {
            binding.emptyCoverageName.text = ticketCoverage.name
            binding.emptyCoverageContainer.contentDescription = coverageContentDescription
            // A blank coverage name hides the row and its divider in either variant.
            binding.emptyCoverageContainer.isVisible = ticketCoverage.name.isNotBlank()
            binding.coverageDivider.isVisible = ticketCoverage.name.isNotBlank()
        } else {
            binding.coverageName.text = ticketCoverage.name
            binding.coverageContainer.contentDescription = coverageContentDescription
            binding.coverageContainer.isVisible = ticketCoverage.name.isNotBlank()
            binding.coverageDivider.isVisible = ticketCoverage.name.isNotBlank()
            AccessibilityHelper.applyClickType(binding.coverageContainer, AccessibilityAction.ViewCoverageZone, true)
            // With an area link, a click opens the first registered CoverageUiModule at the
            // coverage's self href. Without one, it shows the name and description in a dialog
            // tagged "coverage". A missing module or host activity makes the click do nothing.
            binding.coverageContainer.setOnClickListener { view ->
                val layout = view as ConstraintLayout
                if (ticketCoverage.links.area != null) {
                    val coverageModule = framework().uiModules().filterIsInstance<CoverageUiModule>().firstOrNull()
                    coverageModule?.createRootIntent(layout.context, ticketCoverage.links.self.href)?.launch(layout.context)
                } else {
                    val activity = context.activityOwner()
                    activity?.let {
                        AccessibilityHelper.clearClickType(binding.coverageContainer)

                        TextDialogFragment.newInstance(ticketCoverage.name, ticketCoverage.description)
                            .show(it.supportFragmentManager, "coverage")
                    }
                }
            }

        }

        /**
         * Class
         */
        val passengerClassQuantity = ticket.embeds.passengerClasses.sumBy { it.quantity }
        // The icon depends on the total number of passengers, not on the number of classes: one
        // class with quantity 2 sums to 2 and shows the group icon.
        binding.classIcon.setImageResource(if (passengerClassQuantity > 1) R.drawable.indicator_ticket_group else R.drawable.indicator_ticket_single)
        // Example: 2 Adult and 1 Child display as "2x Adult, 1x Child". With no classes the text
        // is empty, so the row and its divider are hidden.
        binding.className.text = ticket.embeds.passengerClasses.joinToString { "${it.quantity}x ${it.name}" }
        binding.classContainer.contentDescription = classesContentDescription
        binding.classContainer.isVisible = binding.className.text.isNotBlank()
        binding.classDivider.isVisible = binding.className.text.isNotBlank()

        /**
         * Quantity
         */
        binding.quantityContainer.isGone = true

        // Only quantities above 1 show the quantity row; the divider then follows the row's
        // visibility.
        if (ticket.topup.quantity > 1) {
            binding.quantityContainer.isVisible = true
            binding.quantityName.text = str(R.string.topup_x_quantitiy, ticket.topup.quantity)
            binding.quantityContainer.contentDescription = binding.quantityName.text
        }
        binding.quantityDivider.isVisible = binding.quantityContainer.isVisible

        /**
         * Entitlement
         */
        binding.entitlementContainer.isVisible = ticket.topup.entitlement?.isNotBlank() == true
        // The row shown above appears only for non-null, non-blank text, but the text and
        // description are set in either case.
        binding.entitlementName.text = ticket.topup.entitlement
        binding.entitlementContainer.contentDescription = ticket.topup.entitlement
        binding.entitlementDivider.isVisible = binding.entitlementContainer.isVisible

        /**
         * Description
         */
        binding.descriptionContainer.isVisible = ticket.topup.description?.isNotBlank() == true
        binding.description.text = ticket.topup.description
        binding.descriptionContainer.contentDescription = ticket.topup.description

        /**
         * Carnet
         */
        binding.carnetLayout.setCarnet(ticket, uiTicket is UiTicket.Active)

        /**
         * Status and bottom action button
         */
        when (uiTicket) {
            is UiTicket.VerificationsRequired -> {
                // Verification-required tickets get an error banner and a hidden bottom area, and
                // their requirements are bound by VerificationViewHelper.
                canActivateTicket = uiTicket.ticket.canActivate
                binding.statusBanner.setBackgroundColor(R.attr.error_primary.resolveColor(context))
                binding.ticketStatus.status = (
                    StatusTextView.Status.Error(
                        str(
                            R.string.Ticket_Verification_Required
                        )
                    )
                )
                binding.bottomContainer.isGone = true

                val activity: Activity? = binding.context.activityOwner()

                VerificationViewHelper.bindWarningView(
                    activity, binding.verificationGroup,
                    ticket.links.verificationRequirements
                )

                // The label is read after bindWarningView has run, so the spoken text includes the
                // button only when the helper left its group visible; otherwise the sentence ends
                // with an empty string.
                val buttonDescription =
                    if (binding.verificationGroup.verificationButtonGroup.isVisible)
                        binding.verificationGroup.verificationButton.text else ""

                val riskyNotificationText =
                    "${str(R.string.content_description_ticket_verificationwarning, binding.verificationGroup.verificationRequirementText.text)}. $buttonDescription"

                verificationContentDescription = riskyNotificationText
                binding.verificationGroup.root.contentDescription = riskyNotificationText
            }
            is UiTicket.Inactive -> {
                canActivateTicket = uiTicket.ticket.canActivate

                // Inactive tickets that can be activated get a warning banner prompting
                // activation; the rest get an error banner.
                if (uiTicket.ticket.canActivate) {
                    binding.statusBanner.setBackgroundColor(R.attr.warning_primary.resolveColor(context))
                    binding.ticketStatus.status = (StatusTextView.Status.Warning(str(R.string.Ticket_Activate_To_Travel)))
                } else {
                    binding.statusBanner.setBackgroundColor(R.attr.error_primary.resolveColor(context))
                    binding.ticketStatus.status = (StatusTextView.Status.Error(str(R.string.Ticket_Activation_Unavailable)))
                }

                // Scheduled tickets show their schedule as a warning. Fixed-date tickets swap the
                // expiry area for the activation window while they cannot be activated. All other
                // inactive tickets show expiry text from TicketViewHelper.
                if (uiTicket is UiTicket.ScheduledTicket) {
                    binding.warningGroup.setVisible(true)
                    val schedule = uiTicket.schedule
                    binding.warningGroup.warningText.text = schedule

                    val riskyNotificationText =
                        str(
                            R.string.content_description_ticket_warning,
                            binding.warningGroup.warningText.text
                        )
                    verificationContentDescription = riskyNotificationText
                    binding.warningGroup.root.contentDescription = riskyNotificationText
                } else if (uiTicket is UiTicket.FixedDateTicket) {
                    // Expiry is hidden for fixed-date tickets whether or not the window warning is
                    // shown.
                    binding.expiryContainer.isGone = true

                    if (!ticket.canActivate) {
                        binding.warningGroup.setVisible(true)
                        // The visible text uses display formatting with showToday off. The spoken
                        // version below formats the same start and end with the
                        // content-description formatter.
                        binding.warningGroup.warningText.text =
                            String.format(
                                "%s %s - %s",
                                str(R.string.ticket_can_only_be_activated_between),
                                uiTicket.start.asAbsoluteDisplay(showToday = false),
                                uiTicket.end.asAbsoluteDisplay(showToday = false)
                            )
                        verificationContentDescription = str(
                            R.string.content_description_ticket_warning_fixeddate,
                            str(R.string.ticket_can_only_be_activated_between),
                            uiTicket.start.asAbsoluteContentDescription(showToday = false),
                            uiTicket.end.asAbsoluteContentDescription(showToday = false)
                        )
                        binding.warningGroup.root.contentDescription = verificationContentDescription
                    }
                } else {
                    expiryText = TicketViewHelper.getTicketExpiryText(ticket)
                    expiryContentDescription = TicketViewHelper.getTicketExpiryText(ticket, contentDescription = true)
                    binding.warningGroup.setVisible(false)
                    binding.warningGroup.root.contentDescription = null
                }
            }
            is UiTicket.Expired -> {
                binding.statusBanner.setBackgroundColor(R.attr.error_primary.resolveColor(context))
                binding.ticketStatus.status = (StatusTextView.Status.Error(str(R.string.payment_method_expired)))
                // The same string serves as both the visible and the spoken expiry text.
                expiryContentDescription = str(R.string.Ticket_Has_Expired)
                expiryText = expiryContentDescription
            }
            is UiTicket.Active -> {
                binding.statusBanner.setBackgroundColor(R.attr.success_primary.resolveColor(context))
                binding.ticketStatus.status = (StatusTextView.Status.Success(str(R.string.Ticket_Active)))

                // Carnets use their own expires string. The expiry instant is moved to the
                // device's default zone before it is formatted.
                val expiresString = if (ticket.isCarnet) R.string.ticket_carnet_expires else R.string.Ticket_Expires
                expiryText = str(
                    expiresString,
                    ticket.expiry.withZone(DateTimeZone.getDefault()).asAbsoluteDisplay()
                )
                expiryContentDescription = str(
                    expiresString,
                    ticket.expiry.withZone(DateTimeZone.getDefault()).asAbsoluteContentDescription()
                )
                // Lets the bottom button offer "view ticket" when activation is not possible.
                viewTicketDetails = true
            }

            is UiTicket.CantActivate -> {}
        }

        /**
         * Continue button
         */
        binding.actionActivate.setOnClickListener { handleClick() }
        // The button and the whole card both route to handleClick, which chooses between details
        // and feedback from the ticket's availability at click time.
        setOnClickListener { handleClick() }

        // This runs after the state branches, so it overrides their banner colour and status text.
        // CantActivate tickets set nothing above and are handled only here: sections fade to 0.4
        // alpha and the bottom area gives way to the unavailable banner.
        if (!ticket.isAvailable() || ticket.disabled || uiTicket is UiTicket.CantActivate) {
            binding.unavailableBanner.isGone = false
            binding.bottomContainer.isGone = true
            binding.statusBanner.alpha = 0.4f
            binding.topContainer.alpha = 0.4f
            binding.infoContainer.alpha = 0.4f
            binding.bottomContainer.alpha = 0.4f
            binding.cutoutDivider.alpha = 0.4f
            binding.statusBanner.setBackgroundColor(R.attr.error_primary.resolveColor(context))
            binding.ticketStatus.status = (
                StatusTextView.Status.Error(
                    str(
                        R.string.ticket_unavailable_cell
                    )
                )
            )
            // Through the ?: fallback below, this text replaces the expiry text in both composed
            // descriptions.
            actionContentDescription = str(R.string.ticket_unavailable_cell_full)

            accessibilityAction = AccessibilityAction.RequestHelp
        } else {
            AccessibilityHelper.clearClickType(binding.actionActivate)
            binding.unavailableBanner.isGone = true
            // The bottom area stays hidden for verification-required tickets; the view-details
            // branch below forces it visible again.
            binding.bottomContainer.isVisible = uiTicket !is UiTicket.VerificationsRequired
            binding.statusBanner.alpha = 1f
            binding.topContainer.alpha = 1f
            binding.infoContainer.alpha = 1f
            binding.bottomContainer.alpha = 1f
            binding.cutoutDivider.alpha = 1f

            // expiryText stays null for states that set none, such as verification-required or
            // fixed-date tickets, and that null is what setTextWithVisibility receives.
            binding.expiresText.setTextWithVisibility(expiryText)
            binding.expiresText.contentDescription = expiryContentDescription

            // Activation takes precedence over viewing details. When neither applies, the button
            // is removed and disabled while the card's action stays ViewTicket.
            if (canActivateTicket) {
                accessibilityAction = AccessibilityAction.ActivateTicket
                binding.actionActivate.isEnabled = true
                binding.actionActivate.isVisible = true
                binding.actionActivate.text = str(R.string.activate_ticket_activate_ticket)
                AccessibilityHelper.applyClickType(binding.actionActivate, accessibilityAction)
            } else if (viewTicketDetails) {
                accessibilityAction = AccessibilityAction.ViewTicket
                binding.bottomContainer.isVisible = true
                binding.actionActivate.isVisible = true
                binding.actionActivate.isEnabled = true
                binding.actionActivate.text = str(R.string.ticket_view_ticket)
                AccessibilityHelper.applyClickType(binding.actionActivate, accessibilityAction)
            } else {
                accessibilityAction = AccessibilityAction.ViewTicket
                binding.actionActivate.isGone = true
                binding.actionActivate.isEnabled = false
            }
        }

        // Example: title "Day pass" and status "Active" give "Day pass Active".
        val statusContentDescription =
            "%s %s".format(
                binding.ticketTitle.text,
                binding.ticketStatus.text

            )
        // The expiry area joins the carnet text with the action or expiry text. The root joins
        // every gathered piece in the order listed, with the verification or warning text last.
        binding.expiryContainer.contentDescription =
            AccessibilityHelper.buildString(carnetAccessibilityString, actionContentDescription ?: expiryContentDescription)
        binding.root.contentDescription = AccessibilityHelper.buildString(
            statusContentDescription,
            coverageContentDescription,
            classesContentDescription,
            entitlementAccessibilityString,
            descriptionAccessibilityString,
            carnetAccessibilityString,
            actionContentDescription ?: expiryContentDescription,
            verificationContentDescription
        )

        AccessibilityHelper.applyClickType(this, accessibilityAction)

        // Hide divider if last section
        binding.infoContainer.children.last { it.isVisible }
            .run {
                // Only the last visible child of infoContainer is checked; if it is tagged
                // "divider" it is hidden so no separator trails the final section. last throws
                // NoSuchElementException when no child is visible.
                if (tag == "divider") {
                    isGone = true
                }
            }
    }

    /**
     * Returns the root description composed by populate so that tests can check it.
     */
    @VisibleForTesting
    fun testContentDescription(): CharSequence? {
        return binding.root.contentDescription
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The shape is rebuilt only when the bounds change, since the notch positions depend on
        // the measured height and the divider's y.
        if (changed) {
            applyEdgeTreatment()
        }
    }

    /**
     * The following method applies a notch to the ticket view.  This is used to represent the perforated division between the
     * top and the bottom of the ticket card.
     */
    private fun applyEdgeTreatment() {
        // Material edge treatments trace the outline clockwise, so the left edge runs from the
        // bottom up and its notch position is measured from the bottom: the card height minus the
        // divider's y, less the radius.
        val leftEdge = AnchoredCutoutEdge().apply {
            cutDiameter = 12f.dip(context)
            topPosition = binding.run {
                measuredHeight - cutoutDivider.y - cutDiameter / 2
            }
        }
        // The right edge runs from the top down, so the notch sits at the divider's y minus the
        // radius. Both notches are 12dp across.
        val rightEdge = AnchoredCutoutEdge().apply {
            cutDiameter = 12f.dip(context)
            topPosition = binding.run {
                cutoutDivider.y - cutDiameter / 2
            }
        }
        // Only the side edges get notches. All four corners are rounded by 6dp, and the top and
        // bottom edges keep the default straight treatment.
        val shape = ShapeAppearanceModel.Builder()
            .setLeftEdge(leftEdge)
            .setRightEdge(rightEdge)
            .setAllCorners(CornerFamily.ROUNDED, 6f.dip(context))
            .build()
        // Assigning shapeAppearanceModel replaces the card's visible outline with the notched
        // shape.
        shapeAppearanceModel = shape
    }

    private fun handleClick() {
        uiTicket?.ticket?.let { ticket ->
            if (ticket.isAvailable()) {
                // The first registered ITicketsUiModule builds the details intent; if none is
                // registered, nothing is launched.
                val tickets = framework().uiModules().filterIsInstance<ITicketsUiModule>().firstOrNull()
                tickets?.createTicketDetailsIntent(context, ticket, true)?.launch(context)
            } else if (!ticket.isAvailable()) {
                // Unavailable tickets are reported to the tracker, then a feedback form opens with
                // a diagnostic message.
                Tracker.tracker.selectedDisabledTicket(context, ticket)

                // The message carries the device and ticket ids, the current time, the zone id of
                // the default ISO chronology, one tab-indented "start to end word" line per word
                // of the day, and the status name.
                val message = listOf(
                    "Ticket unavailable.",
                    " Device ID: " + context.androidDeviceId(),
                    " Ticket ID: ${ticket.id}",
                    " User's device time and date: ${DateTime()} - ${ISOChronology.getInstance().zone.id}",
                    "Words: \n" + ticket.embeds.wordsOfTheDay.joinToString { word ->
                        "\t${word.start} to ${word.end} word ${word.word}\n"
                    },
                    "Status: ${ticket.status.name}"
                ).joinToString("\n")

                FeedbackUtils.openFeedbackForm(
                    context, "MyTicketListActivity",
                    message
                )
            }
        }
    }

    /**
     * The following section of code is applied to limit the drawing area of the ticket component to the restricted
     * path area defined in the onSizeChanged() method below.
     */
    override fun onDraw(canvas: Canvas) {
        // Clipping before super.onDraw limits the card's own drawing to the path computed in
        // onSizeChanged.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Kotlin indexed-set syntax for rectF.set(0, 0, w, h).
        rectF[0f, 0f, w.toFloat()] = h.toFloat()
        // Interpolation 1 gives the full shape of the style-based appearance, not the notched
        // model.
        pathProvider.calculatePath(shapeAppearance, 1f, rectF, path)
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Draws a straight edge of the given length with a circular cut centred topPosition pixels
     * along it, cutDiameter wide. How deep the cut goes depends on interpolation.
     */
    class AnchoredCutoutEdge : EdgeTreatment() {
        /**
         * Distance along the edge, in pixels, of the cut's centre; set by applyEdgeTreatment.
         */
        var topPosition = 0f
        var cutDiameter = 0f
        override fun getEdgePath(
            length: Float,
            center: Float,
            interpolation: Float,
            shapePath: ShapePath
        ) {
            // get distance from center of cutout to center of cut
            val verticalOffset = interpolation * 0f

            // Get radii and vertical depth of cut
            val radius = cutDiameter / 2f
            // The cut shrinks as interpolation falls: interpolation 1 gives an offset of 0 (the
            // full half circle), and 0 gives the whole radius.
            val cutoffOffset = radius * (1 - interpolation)

            // Calculate where circles intersect and the angle for an arc centered around the x offset
            val intersectPercent = cutoffOffset / radius
            // At interpolation 0 the ratio is 1, so the edge is drawn as one straight line.
            if (intersectPercent >= 1f) {
                shapePath.lineTo(length, 0f)
                return
            }
            // verticalOffset is always zero here, so intersectY equals cutoffOffset and cutRadius
            // equals radius. Example with radius 6 and interpolation 0.5: offset 3 and intersectX
            // sqrt(36 - 9), about 5.2.
            val intersectY = cutoffOffset + verticalOffset
            val cutRadius = radius + verticalOffset
            val intersectX = sqrt(
                (cutRadius * cutRadius - intersectY * intersectY).toDouble()
            ).toFloat()
            val xMin = center - intersectX
            val xMax = center + intersectX
            // Continuing the example: atan(5.2 / 3) is about 60 degrees, so startAngle is 30. At
            // interpolation 1, intersectY is 0, the ratio is infinite, angle is 90 and startAngle
            // is 0.
            val angle = Math.toDegrees(atan((intersectX / intersectY).toDouble())).toFloat()
            val startAngle = 90 - angle
            shapePath.lineTo(xMin, 0f)
            shapePath.addArc(
                xMin - verticalOffset,
                0f,
                xMin + verticalOffset,
                verticalOffset * 2,
                ANGLE_UP.toFloat(),
                angle
            )
            // The cut arc is centred on topPosition and shifted by cutoffOffset. With startAngle
            // 30 it starts at 150 degrees and sweeps -120; with startAngle 0 it sweeps -180, a
            // half circle.
            shapePath.addArc(
                topPosition - radius, -radius - cutoffOffset, topPosition + radius,
                radius - cutoffOffset,
                ARC_HALF - startAngle, 2 * startAngle - ARC_HALF.toFloat()
            )
            shapePath.addArc(
                xMax - verticalOffset,
                0f,
                xMax + verticalOffset,
                verticalOffset * 2,
                ANGLE_UP - angle, angle
            )
            shapePath.lineTo(length, 0f)
        }

        companion object {
            /**
             * Angles in degrees as addArc expects them, measured clockwise from the positive x
             * axis; ANGLE_UP is 270.
             */
            private const val ARC_QUARTER = 90
            private const val ARC_HALF = 180
            private const val ANGLE_UP = ARC_HALF + ARC_QUARTER
            private const val ANGLE_LEFT = ARC_HALF
        }
    }
}
