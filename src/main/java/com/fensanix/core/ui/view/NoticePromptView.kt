/*
 * Shows a prompt card with an optional title, body, icon and up to two action buttons, filled from
 * XML attributes at construction and later through properties. The constructor reads the
 * NoticePromptView styleable, tints the icon and passes everything to bindView. Each property
 * setter changes one element and then calls reconstrain. reconstrain anchors the icon to whichever
 * text is visible and narrows the primary button's container when the secondary one shows. Clicks
 * go through the actionClick and secondaryActionClick lambdas, which are looked up on each click,
 * so they can be replaced after inflation.
 */
package com.fensanix.core.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensanix.core.ui.R
import com.fensanix.core.ui.databinding.ViewNoticePromptBinding
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.getParentView
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.framework.util.tintDrawable
import com.google.android.material.button.MaterialButton

class NoticePromptView : FrameLayout {
    private val binding: ViewNoticePromptBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {

        // Inflation has to come first, because bindView and every property below read binding.
        binding = ViewNoticePromptBinding.inflate(layoutInflater, this, true)

        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.NoticePromptView, 0, 0)

        // Missing string attributes become empty strings here, so bindView never receives null
        // text.
        val title = arr.getString(R.styleable.NoticePromptView_npv_title) ?: ""
        val description = arr.getString(R.styleable.NoticePromptView_npv_description) ?: ""
        val icon = arr.getDrawable(R.styleable.NoticePromptView_npv_icon)
        // When npv_iconTint is absent, the theme's text_base1_primary colour tints the icon.
        val iconTintAttr = arr.getColor(
            R.styleable.NoticePromptView_npv_iconTint,
            resolveColor(R.attr.text_base1_primary, context)
        )
        val action = arr.getString(R.styleable.NoticePromptView_npv_action) ?: ""
        val secondaryAction = arr.getString(R.styleable.NoticePromptView_npv_secondaryAction) ?: ""

        bindView(
            title = title,
            description = description,
            icon = icon?.tintDrawable(iconTintAttr),
            action = action,
            secondaryAction = secondaryAction
        )

        // Recycled last, after bindView has consumed every value; the array must not be read after
        // this.
        arr.recycle()
    }

    val actionView: MaterialButton
        get() = binding.actionButton

    private fun bindView(
        title: String,
        description: String,
        icon: Drawable?,
        action: String,
        secondaryAction: String,
    ) {
        binding.label.setTextWithVisibility(title)
        binding.body.setTextWithVisibility(description)
        binding.icon.setImageDrawable(icon)
        // A null icon removes the ImageView from layout with GONE rather than leaving an empty
        // gap.
        binding.icon.visibility = if (icon != null) View.VISIBLE else View.GONE

        binding.actionButton.setTextWithVisibility(action)
        // The listener calls through the actionClick field at click time, so setActionClick after
        // construction still takes effect without rebinding.
        binding.actionButton.setOnClickListener { actionClick(it as MaterialButton) }
        binding.secondaryActionButton.setTextWithVisibility(secondaryAction)
        binding.secondaryActionButton.setOnClickListener { secondaryActionClick(it as MaterialButton) }
        // The secondary button's parent copies the button's visibility as left by
        // setTextWithVisibility, so the whole container collapses together with the button.
        val secondaryActionButtonContainer = binding.secondaryActionButton.getParentView()
        secondaryActionButtonContainer.visibility = if (binding.secondaryActionButton.visibility == View.VISIBLE)
            View.VISIBLE
        else
            View.GONE

        // Runs after all visibility changes above, because the constraint choice depends on them.
        reconstrain()
    }

    var title: String
        get() = binding.label.text.toString()
        set(value) {
            binding.label.setTextWithVisibility(value)
            reconstrain()
        }
    /**
     * The getter returns the widget text as a String, so reading never gives null even though null
     * may be assigned.
     */
    var body: String?
        get() = binding.body.text.toString()
        set(value) {
            binding.body.setTextWithVisibility(value)
            reconstrain()
        }
    var icon: Drawable?
        get() = binding.icon.drawable
        set(value) {
            binding.icon.setImageDrawable(value)
            binding.icon.visibility = if (value != null) View.VISIBLE else View.GONE
            reconstrain()
        }
    var actionButton: String
        get() = binding.actionButton.text.toString()
        set(value) {
            binding.actionButton.setTextWithVisibility(value)
            reconstrain()
        }
    var secondaryActionButton: String
        get() = binding.secondaryActionButton.text.toString()
        set(value) {
            binding.secondaryActionButton.setTextWithVisibility(value)
            val secondaryActionButtonContainer = binding.secondaryActionButton.getParentView()
            secondaryActionButtonContainer.visibility = if (binding.secondaryActionButton.visibility == View.VISIBLE)
                View.VISIBLE
            else
                View.GONE

            reconstrain()
        }

    private var actionClick: (View) -> Unit = {}
    /**
     * Public, unlike actionClick, so it can be assigned directly; the secondary button's listener
     * reads it on each click.
     */
    var secondaryActionClick: (View) -> Unit = {}

    /**
     * Sets what the primary action does; it replaces any earlier action.
     */
    fun setActionClick(action: (View) -> Unit) {
        actionClick = action
    }

    /**
     * Repositions icon and body for the current visibilities. With the label shown, the icon
     * centres vertically on the label and the body stretches to the parent end. With the label
     * hidden and the body shown, the icon centres on the body and the body ends at the icon's
     * start. With both hidden the constraints stay as they were.
     */
    private fun reconstrain() {
        // Deal with icon constrain
        if (binding.label.visibility == View.VISIBLE) {
            with(binding.icon.layoutParams as ConstraintLayout.LayoutParams) {
                topToTop = binding.label.id
                bottomToBottom = binding.label.id
                // Reassigning layoutParams requests a new layout with the changed constraints.
                binding.icon.layoutParams = this
            }
            with(binding.body.layoutParams as ConstraintLayout.LayoutParams) {
                endToStart = ConstraintLayout.LayoutParams.UNSET
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                binding.body.layoutParams = this
            }
        } else if (binding.body.visibility == View.VISIBLE) {
            with(binding.icon.layoutParams as ConstraintLayout.LayoutParams) {
                topToTop = binding.body.id
                bottomToBottom = binding.body.id
                binding.icon.layoutParams = this
            }
            with(binding.body.layoutParams as ConstraintLayout.LayoutParams) {
                endToStart = binding.icon.id
                binding.body.layoutParams = this
            }
        }

        binding.actionButton.getParentView().let {
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            // The primary button's container takes 60% of the parent width when the secondary
            // container shows, otherwise all of it; on a 300 px parent that is 180 px versus 300
            // px.
            layoutParams.matchConstraintPercentWidth = if (binding.secondaryActionButtonContainer.visibility == View.VISIBLE)
                0.6f
            else
                1f
            it.layoutParams = layoutParams
        }
    }
}
