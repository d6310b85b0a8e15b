/*
 * Shows a notice banner whose background and trailing arrow colour depend on a Caution or Info
 * type, with an optional description, icon and action text. The constructor reads the NoticeView
 * styleable and passes the values to bindView. bindView clears any old click, fills the texts,
 * then assigns actionButton, isExternal and type in that order. Assigning non-null action text
 * makes the root clickable and focusable, and taps then call the public action lambda.
 */
package com.fensanix.core.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import com.fensanix.core.ui.R
import com.fensanix.core.ui.databinding.ViewNoticeBinding
import com.fensanix.framework.util.clearClick
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.framework.util.tintDrawable

@Suppress("MemberVisibilityCanBePrivate")
class NoticeView : FrameLayout {
    private val binding: ViewNoticeBinding
    /**
     * Both types use the same slim bubble drawable; Info additionally tints it with the
     * info_primary colour.
     */
    var type = Type.Info
        set(value) {
            field = value
            when (value) {
                Type.Caution -> binding.rootContainer.background = resolveDrawable(
                    drawableRes = R.drawable.bubble_caution_slim,
                    context = context
                )

                Type.Info -> binding.rootContainer.background = resolveDrawable(
                    drawableRes = R.drawable.bubble_caution_slim,
                    context = context,
                    tint = resolveColor(R.attr.info_primary, context)
                )
            }
        }
    /**
     * The tint comes from type at assignment time, so changing type afterwards does not recolour
     * this icon.
     */
    var isExternal: Boolean = false
        set(value) {
            field = value
            binding.nvActionIcon.setImageDrawable(
                if (value)
                    resolveDrawable(
                        drawableRes = R.drawable.ic_nav_external_link,
                        context = context,
                        tint = resolveColor(type.tint, context)
                    )
                else
                    resolveDrawable(
                        drawableRes = R.drawable.ic_chevron_right,
                        context = context,
                        tint = resolveColor(type.tint, context)
                    )
            )
        }
    private var iconTint: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {

        binding = ViewNoticeBinding.inflate(layoutInflater, this, true)

        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.NoticeView, 0, 0)

        val title = arr.getString(R.styleable.NoticeView_nv_title) ?: ""
        val description = arr.getString(R.styleable.NoticeView_nv_description) ?: ""
        val icon = arr.getDrawable(R.styleable.NoticeView_nv_icon)
        iconTint = arr.getColor(
            R.styleable.NoticeView_nv_iconTint,
            resolveColor(R.attr.text_base1_primary, context)
        )
        // Left nullable: without nv_action the action group stays hidden and the root is not
        // clickable.
        val actionButton = arr.getString(R.styleable.NoticeView_nv_action)
        val external = arr.getBoolean(R.styleable.NoticeView_nv_external, false)
        // nv_type indexes Type.entries and defaults to 0, which is Caution; an index outside 0..1
        // throws IndexOutOfBoundsException.
        val type = Type.entries[arr.getInt(R.styleable.NoticeView_nv_type, 0)]

        bindView(
            title = title,
            description = description,
            tintDrawable = icon?.tintDrawable(iconTint),
            actionText = actionButton,
            external = external,
            type = type,
        )

        arr.recycle()
    }

    private fun bindView(
        title: String,
        description: String = "",
        tintDrawable: Drawable? = null,
        actionText: String? = null,
        external: Boolean = false,
        type: Type = Type.Caution,
    ) {
        // Hidden first, so the icon shows only when a tinted drawable is passed.
        binding.icon.visibility = View.GONE

        // Reset click
        binding.root.clearClick()

        binding.title.text = title
        binding.description.setTextWithVisibility(description)
        if (tintDrawable != null) {
            binding.icon.setImageDrawable(tintDrawable)
            binding.icon.visibility = View.VISIBLE
        }
        this.actionButton = actionText
        // Assigned before type, so the arrow is tinted with the previous type; during construction
        // that is the initial Info.
        this.isExternal = external
        this.type = type
    }

    /**
     * Each type carries a theme attribute that is resolved to the colour of the trailing arrow
     * icon.
     */
    enum class Type(
        @AttrRes val tint: Int
    ) {
        Caution(tint = R.attr.text_caution_primary),
        Info(tint = R.attr.text_info_primary)
    }

    /**
     * The root's click listener reads this property on every tap, so replacing it later needs no
     * rebinding.
     */
    var action: (View) -> Unit = {}
    var title: String
        get() = binding.title.text.toString()
        set(value) {
            binding.title.text = value
        }
    var description: String?
        get() = binding.description.text.toString()
        set(value) {
            binding.description.setTextWithVisibility(value)
        }
    var icon: Drawable?
        get() = binding.icon.drawable
        set(value) {
            binding.icon.setImageDrawable(value)
            binding.icon.visibility = if (value != null) View.VISIBLE else View.GONE
        }
    var actionButton: String?
        get() = binding.nvActionButton.text.toString()
        set(value) {
            binding.nvActionButton.text = value
            // Only null hides the action group; an empty string still shows it.
            binding.actionButtonGroup.visibility = if (value != null) View.VISIBLE else View.GONE
            binding.root.isClickable = binding.actionButtonGroup.visibility == View.VISIBLE
            binding.root.isFocusable = binding.actionButtonGroup.visibility == View.VISIBLE
            if (binding.actionButtonGroup.visibility == View.VISIBLE) {
                // The listener is attached only while the group is visible, and it calls the
                // action lambda current at tap time.
                binding.root.setOnClickListener { action(it as FrameLayout) }
            }
        }
}
