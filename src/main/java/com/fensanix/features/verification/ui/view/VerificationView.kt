/*
 * Shows either a held verification or a verification requirement with its workflow steps, drawn
 * into a layout inflated into this view. Each setter stores one model, clears the other and calls
 * populate, which redraws from the verification when one is set and otherwise from the
 * requirement. For a requirement, each DONE or NEXT step of the first workflow becomes a
 * collapsible card in typeContainer, and other steps are skipped. The step buttons pass their
 * clicks to actionClick along with the requirement and step.
 */
package com.fensanix.features.verification.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.fensanix.api.features.ticketing.verifications.StepStatus
import com.fensanix.api.features.ticketing.verifications.Verification
import com.fensanix.api.features.ticketing.verifications.VerificationRequirement
import com.fensanix.api.features.ticketing.verifications.WorkflowStep
import com.fensanix.framework.util.asDateDisplay
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.plusAssign
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.setImageResource
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.LayoutVerificationBinding
import com.fensanix.puffin.databinding.StubVerificationCompletedStepBinding
import com.google.android.material.button.MaterialButton

public class VerificationView @JvmOverloads public constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Inflated with attachToParent true, so the layout becomes a child of this view as soon as the
   * view is built.
   */
  private val binding = LayoutVerificationBinding.inflate(layoutInflater, this, true)

  /**
   * At most one of these two fields is non-null after a setter runs, because each setter nulls the
   * other.
   */
  private var requirement: VerificationRequirement? = null
  private var verification: Verification? = null

  /**
   * The default does nothing, so callers must assign this to react to step buttons; it gets the
   * clicked MaterialButton.
   */
  public var actionClick: (View, VerificationRequirement, WorkflowStep) -> Unit =
    { _, _, _ -> }

  public fun setVerification(verification: Verification) {
    this.verification = verification
    this.requirement = null
    populate()
  }

  public fun setVerificationRequirement(requirement: VerificationRequirement) {
    this.verification = null
    this.requirement = requirement
    populate()
  }

  /**
   * The verification is checked first, and the return keeps the requirement from also being drawn;
   * if both are null, the views keep what they show.
   */
  private fun populate() {
    verification?.let {
      populateVerification(it)
      return
    }
    requirement?.let {
      populateRequirement(it)
    }
  }

  /**
   * Expiry and status are hidden because a requirement has neither, and typeContainer is cleared
   * so that repeated calls do not pile up cards.
   */
  private fun populateRequirement(requirement: VerificationRequirement) {
    binding.expiresGroup.visibility = View.GONE
    binding.name.text = requirement.title
    binding.description.let {
      it.text = requirement.summaryStr
      it.visibility = View.VISIBLE
    }
    binding.typeContainer.let {
      it.removeAllViews()
      it.visibility = View.GONE
    }

    binding.status.visibility = View.GONE

    // Only the first workflow is shown; with no workflows, typeContainer stays empty and hidden.
    requirement.embeds.workflows.firstOrNull()?.let { workflow ->
      // counts NEXT steps so that only the first pending one starts expanded
      var nextCount = 0
      workflow.steps
        .map { step ->
          if (step.status == StepStatus.DONE || step.status == StepStatus.NEXT) {
            // Inflated with attachToRoot false; the roots are collected and added to the container
            // together further down.
            StubVerificationCompletedStepBinding.inflate(
              layoutInflater,
              binding.typeContainer,
              false
            ).run {
              val expandCollapse = header.expandCollapse
              val expander = expander
              val title = header.title
              val description = description
              val additional = additional
              val actionBordered = actionBordered
              val action = action

              when (step.status) {
                StepStatus.NEXT -> {
                  root.setBackgroundResource(R.drawable.dotted_bordered_bubble_base2)
                  nextCount++
                  if (nextCount == 1) {
                    expandCollapse.visibility = View.GONE
                    // The expand is posted to this view's message queue, so it runs after the
                    // current code rather than right away.
                    post {
                      expander.expand(false)
                    }

                  } else {
                    expandCollapse.visibility = View.VISIBLE
                    expander.collapse(false)
                  }
                }
                StepStatus.DONE -> {
                  root.setBackgroundResource(R.drawable.bordered_bubble_base1)
                  header.status.visibility = View.VISIBLE
                  expandCollapse.visibility = View.VISIBLE
                  post {
                    expander.collapse(false)
                  }
                }
                else -> {
                  // only expected status to be DONE or NEXT
                  throw IllegalStateException()
                }
              }
              // A click handler is set only when the toggle is visible, so the first NEXT card's
              // header does nothing when tapped.
              if (expandCollapse.visibility == View.VISIBLE) {
                header.root.setOnClickListener { v: View ->
                  val expanded = (v as ConstraintLayout).let { expander.isExpanded }
                  expandCollapse.contentDescription = if (expanded) {
                    str(R.string.content_description_collapsed)
                  } else {
                    str(R.string.content_description_expanded)
                  }
                  if (expanded) expander.collapse(true) else expander.expand(true)
                  expandCollapse
                    .animate()
                    .rotationBy(if (expanded) 180F else -180F)
                    .setDuration(250)
                    .setInterpolator(LinearInterpolator())
                    .start()
                }
              }

              title.text = step.title
              description.text = step.instruction
              // Hidden by default and shown only for a non-empty note, so a reused layout cannot
              // show a stale note.
              additional.visibility = View.GONE
              step.note.let { note ->
                if (!note.isNullOrEmpty()) {
                  additional.text = step.note
                  additional.visibility = View.VISIBLE
                }
              }
              action.visibility = View.GONE
              // Selfie wins over locations, which wins over notification. A selfie link uses the
              // filled button and the other two use the bordered one, so at most one button shows.
              // A missing link title falls back to a string resource.
              val showActionBordered = when {
                step.links.selfie != null -> {
                  action.let { btn ->
                    btn.visibility = View.VISIBLE
                    btn.text = step.links.selfie?.title ?: str(R.string.verification_add_a_photo)
                  }
                  false
                }
                step.links.locations != null -> {
                  actionBordered.text = step.links.locations?.title
                    ?: str(R.string.verification_where_go_title)
                  true
                }
                step.links.notification != null -> {
                  actionBordered.text = step.links.notification?.title
                    ?: str(R.string.verification_where_go_title)
                  true
                }
                else -> false
              }

              actionBordered.apply {
                when (showActionBordered) {
                  true -> visibility = View.VISIBLE
                  false -> visibility = View.GONE
                }
                // The listener is set even when the button is hidden.
                setOnClickListener { v ->
                  this@VerificationView.actionClick.invoke(
                    v as MaterialButton,
                    requirement,
                    step
                  )
                }
              }

              // Both buttons report the same requirement and step, so the handler has to tell them
              // apart by the view it gets.
              action.setOnClickListener { v ->
                this@VerificationView.actionClick.invoke(v as MaterialButton, requirement, step)
              }

              root
            }
          } else null
        }
        .filterNotNull()
        .let {
          binding.typeContainer += it
        }
      // The container is shown only when at least one DONE or NEXT step produced a card.
      binding.typeContainer.let {
        it.visibility = if (it.childCount != 0) {
          View.VISIBLE
        } else {
          View.GONE
        }
      }
    }
  }

  /**
   * Shows the expiry date and a verified icon tinted with success_primary, and removes any step
   * cards left by an earlier requirement.
   */
  private fun populateVerification(verification: Verification) {
    binding.name.text = verification.title
    binding.description.visibility = View.GONE
    binding.expiresText.text = verification.expires.asDateDisplay()
    binding.expiresGroup.visibility = View.VISIBLE
    binding.status.let {
      it.visibility = View.VISIBLE
      it.setImageResource(
        R.drawable.ic_ticket_verification_verified,
        R.attr.success_primary.resolveColor(context)
      )
    }
    binding.typeContainer.let {
      it.removeAllViews()
      it.visibility = View.GONE
    }
  }
}
