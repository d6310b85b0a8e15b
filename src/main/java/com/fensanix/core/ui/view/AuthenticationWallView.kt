/*
 * Shows a sign-in prompt made of an optional animated icon, a body text and a sign-in button. The
 * XML attributes are read once in init and passed through the animationRes and body setters, which
 * keep the bound views in step with the stored values. A click on the button finds the first
 * registered login UI module and launches its login intent. The extras of the forward intent are
 * added to that login intent when one has been set.
 */
package com.fensanix.core.ui.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RawRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensanix.core.feature.ILoginUiModule
import com.fensanix.core.ui.R
import com.fensanix.core.ui.databinding.ViewAuthenticationWallBinding
import com.fensanix.framework.framework
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.setTextWithVisibility

class AuthenticationWallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @get:RawRes
    var animationRes: Int = -1
        set(@RawRes value) {
            field = value

            // A value of -1 means no animation: the icon is hidden and setAnimation is skipped.
            binding.icon.visibility = if (value != -1) View.VISIBLE else View.GONE

            if (value != -1) {
                binding.icon.setAnimation(value)
            }
        }

    var body: String = ""
        set(value) {
            field = value
            binding.body.setTextWithVisibility(value)
        }

    val binding = ViewAuthenticationWallBinding.inflate(layoutInflater, this, true)

    /**
     * This block must stay below the binding initializer, because the setters it triggers use the
     * binding.
     */
    init {
        val arr = context.theme.obtainStyledAttributes(
            attrs, R.styleable.AuthenticationWallView, 0, 0
        )


        val animationRes = arr.getResourceId(R.styleable.AuthenticationWallView_awv_animation, -1)
        // A missing awv_body attribute becomes an empty string.
        val body = arr.getString(R.styleable.AuthenticationWallView_awv_body)?: ""

        arr.recycle()

        bindUi(body, animationRes)
    }

    private fun bindUi(body: String, @RawRes animationRes: Int) {
        this.body = body
        this.animationRes = animationRes

        binding.actionSignin.setOnClickListener {
            // The module is looked up on each click, not cached. If no ILoginUiModule is
            // registered, or no intent is created, the click does nothing.
            val module = framework()
                .uiModules()
                .filterIsInstance<ILoginUiModule>()
                .firstOrNull()

            module?.createLoginIntent(context)?.apply {
                forwardIntent?.let {
                    putExtras(it)
                }
            }?.launch(context)
        }
    }

    /**
     * This is read only when the button is clicked, so it can be set at any time before that.
     */
    private var forwardIntent: Intent? = null

    /**
     * Extras of this intent are passed on to the login screen, so it can continue there after
     * sign-in; null passes none.
     */
    fun setForwardIntent(intent: Intent?) {
        forwardIntent = intent
    }
}
