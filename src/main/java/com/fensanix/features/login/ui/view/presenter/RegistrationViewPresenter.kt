/*
 * Renders the registration form from a single view state. Each call first restores defaults for
 * the three input fields, their errors and the register button, then builds the clickable policy
 * notice, then marks the field named by any validation error. Views keep whatever an earlier call
 * set, so the defaults must come before the state-specific changes. Policy links open through the
 * first ITermsUiModule found among the framework's UI modules.
 */
package com.fensanix.features.login.ui.view.presenter

import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.View
import com.fensanix.core.feature.ITermsUiModule
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel
import com.fensanix.features.login.ui.viewmodel.UserViewState
import com.fensanix.framework.framework
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.font
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.selectEnd
import com.fensanix.framework.util.showKeyboard
import com.fensanix.locales.localeJoinToString
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.FragmentAccountRegisterBinding
import java.util.Locale
import javax.inject.Inject
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

@FeatureScope
class RegistrationViewPresenter @Inject constructor() : (FragmentAccountRegisterBinding, UserAuthenticationViewModel.ViewState) -> Unit {
    override fun invoke(binding: FragmentAccountRegisterBinding, state: UserAuthenticationViewModel.ViewState):Unit = with(binding){
        username.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        username.editText.typeface = font(R.font.primary_font, root.context)

        password.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        password.editText.typeface = font(R.font.primary_font, root.context)

        confirmPassword.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        confirmPassword.editText.typeface = font(R.font.primary_font, root.context)

        // Defaults are restored on every call so that an error or a disabled button from an
        // earlier state does not carry over. The button is then disabled only while the state is
        // loading.
        registerButton.isEnabled = true
        username.showError(null)
        password.showError(null)
        confirmPassword.showError(null)
        if(state.isLoading) registerButton.isEnabled = false

        // The notice stays hidden when policies is null or empty.
        policyText.visibility = View.GONE
        if(!state.policies.isNullOrEmpty()){
            policyText.visibility = View.VISIBLE

            // Sorting the keys fixes the order of the titles, so the same map always gives the
            // same notice text. Entries without a title are left out of the joined list.
            val locations = state.policies.keys.sorted()
            val policyTitles = locations.mapNotNull { state.policies[it]?.title }
            val rawText = str(R.string.registration_policy_notice,
                policyTitles.localeJoinToString(Locale.getDefault()))

            var processor = Spanner(rawText)
            for(location in locations) {
                val policy = state.policies[location]
                // An entry that has a title but no href still appears in the notice text, but it
                // gets no underline, bold or click handling.
                val title = policy?.title ?: continue
                val href = state.policies[location]?.href ?: continue

                processor = processor.span(
                    title,
                    Spans.underline(),
                    Spans.bold(),
                    Spans.click {
                        // If no ITermsUiModule is registered, or it returns no intent, the ?.
                        // chain stops and the tap does nothing.
                        framework().uiModules().filterIsInstance<ITermsUiModule>().firstOrNull()?.createViewTermsIntent(it.context, href)?.launch(it.context)
                    },
                )
            }

            // Without a LinkMovementMethod the TextView does not pass taps to the click spans.
            policyText.movementMethod = LinkMovementMethod()
            policyText.text = processor
        }

        if (state.viewError is UserViewState.ValidationError) {
            when (state.viewError.error) {
                UserViewState.ValidationError.Type.InvalidUsername -> {
                    username.showError(str(R.string.email_message))
                    username.editText.selectEnd()
                    username.editText.showKeyboard()
                }
                UserViewState.ValidationError.Type.EmptyUsername -> {
                    username.showError(str(R.string.Response_Password_Entry))
                    username.editText.showKeyboard()
                }
                UserViewState.ValidationError.Type.ShortPassword -> {
                    // The error goes to the shorter field, or to both fields when their lengths
                    // are equal. With 4 and 6 characters only password is marked. With 5 and 5
                    // both are marked, and confirmPassword's showKeyboard call runs last.
                    if(password.editText.text.length <= confirmPassword.editText.text.length){
                        password.showError(str(R.string.password_length_tip))
                        password.editText.showKeyboard()
                    }
                    if(confirmPassword.editText.text.length <= password.editText.text.length){
                        confirmPassword.showError(str(R.string.password_length_tip))
                        confirmPassword.editText.showKeyboard()
                    }
                }
                UserViewState.ValidationError.Type.EmptyPasswords -> {
                    // An empty password takes priority. Otherwise the message goes to
                    // confirmPassword.
                    if(password.editText.text.isEmpty()){
                        password.showError(str(R.string.password_empty_tip))
                        password.editText.showKeyboard()
                    } else {
                        confirmPassword.showError(str(R.string.mismatch_tip))
                        confirmPassword.editText.showKeyboard()
                    }
                }
                UserViewState.ValidationError.Type.MismatchPasswords -> {
                    password.showError(str(R.string.mismatch_message))
                    confirmPassword.showError(str(R.string.mismatch_message))
                    confirmPassword.editText.showKeyboard()
                }
            }
        }
    }
}
