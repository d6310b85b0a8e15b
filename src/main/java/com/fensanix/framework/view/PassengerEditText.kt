/*
 * Wraps a Material TextInputLayout holding an EditText and a separate error TextView, inflated
 * from a view binding and configured once from custom XML attributes in init. The inner EditText
 * takes this view's id, so the class saves its children itself. It stops the default per-child
 * freeze and thaw, and instead packs the EditText, the error label and its own LinearLayout state
 * into one Bundle. showError switches the EditText background between the normal and error
 * drawables and drives the error label's text and visibility.
 */
package com.fensanix.framework.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.fensanix.framework.R
import com.fensanix.framework.databinding.ViewPassengerEditTextBinding
import com.google.android.material.textfield.TextInputLayout

class PassengerEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init from the binding and given this view's id.
     */
    lateinit var editText: EditText
    /**
     * Separate error label, updated by [showError].
     */
    lateinit var errorText: TextView

    /**
     * Read from XML attributes in init and applied once during inflation; without attrs they keep
     * these defaults.
     */
    private var hint: String? = null
    private var text: String? = null
    private var inputType: Int? = null
    private var imeOptions: Int? = null
    private var hintEnabled = false
    private var passwordToggleEnabled = false
    private var clearTextEnabled = false
    private var fontFamily: String? = null

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.PassengerEditText, 0, 0).apply {
                hint = getString(R.styleable.PassengerEditText_pet_hint)
                text = getString(R.styleable.PassengerEditText_pet_text)
                // Falls back to plain text input when the attribute is absent. inputType stays
                // null only when no attrs are passed, and the layout's own input type is then
                // kept.
                inputType = getInt(R.styleable.PassengerEditText_pet_inputType, InputType.TYPE_CLASS_TEXT)
                imeOptions = getInt(R.styleable.PassengerEditText_pet_imeOptions, EditorInfo.IME_NULL)
                hintEnabled = getBoolean(R.styleable.PassengerEditText_hintEnabled, false)
                passwordToggleEnabled = getBoolean(R.styleable.PassengerEditText_passwordToggleEnabled, false)
                clearTextEnabled = getBoolean(R.styleable.PassengerEditText_clearTextEnabled, false)
                fontFamily = getString(R.styleable.PassengerEditText_pet_fontFamily)
                recycle()
            }
        }

        // Inflates with attachToParent true, so the layout's children are added directly under
        // this LinearLayout.
        ViewPassengerEditTextBinding.inflate(LayoutInflater.from(context), this, true).apply {
            this@PassengerEditText.editText = this.editText.apply {
                // The inner EditText takes over this view's id
                id = this@PassengerEditText.id
            }
            errorText = this.error.apply {
                // Error component requires a unique ID to support instance state saving
                id = View.generateViewId()
            }

            editText.hint = hint
            editText.setText(text)
            if (inputType != null) editText.inputType = inputType!!

            if (imeOptions != null) editText.imeOptions = imeOptions!!

            inputContainer.isHintEnabled = hintEnabled

            // The password toggle wins when both flags are set; with neither, the end icon mode
            // from the layout is left unchanged.
            if (passwordToggleEnabled) {
                inputContainer.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
            } else if (clearTextEnabled) {
                inputContainer.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
            }

        }
    }

    /**
     * The children are saved only in this view's Bundle, as the inner EditText shares this view's
     * id and would otherwise overwrite it.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) = dispatchFreezeSelfOnly(container)

    /**
     * Mirrors the save side: children are not thawed from the shared container, and their state
     * comes back through onRestoreInstanceState below.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) = dispatchThawSelfOnly(container)

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A Bundle is what onSaveInstanceState produces; any other Parcelable is passed to
        // LinearLayout unchanged.
        when(state) {
            is Bundle -> {
                editText.onRestoreInstanceState(state.getParcelable("edit_text"))
                errorText.onRestoreInstanceState(state.getParcelable("error_text"))
                // The LinearLayout's own state is stored under "root"; a missing or non-Parcelable
                // entry becomes null.
                super.onRestoreInstanceState(state.get("root") as? Parcelable)
            }
            else -> super.onRestoreInstanceState(state)
        }
    }

    /**
     * Keys must match those read in onRestoreInstanceState.
     */
    override fun onSaveInstanceState() = Bundle().let {
        val saved = it
        saved.putParcelable("edit_text", editText.onSaveInstanceState())
        saved.putParcelable("error_text", errorText.onSaveInstanceState())
        saved.putParcelable("root", super.onSaveInstanceState())

        saved
    }

    /**
     * Three outcomes: null restores the normal background and clears the label; a non-blank string
     * sets the error background and the label text; a blank string sets the error background but
     * leaves the label text as it was and hides it. Calling with no argument clears the error.
     */
    fun showError(errorStr: String? = null, hideIcon: Boolean = true) {
        if (errorStr != null) {
            editText.setBackgroundResource(R.drawable.input_background_error_bordered_primary)
            if (errorStr.isNotBlank()) {
                errorText.text = errorStr
                // Hide the EditText's built-in error icon
                if (hideIcon) editText.error = null
            }
        } else {
            editText.setBackgroundResource(R.drawable.input_background_bordered_primary)
            errorText.text = null
        }

        // Example: showError("Required") shows the label, while showError("  ") or showError()
        // hides it.
        errorText.isVisible = !errorStr.isNullOrBlank()
    }

}
