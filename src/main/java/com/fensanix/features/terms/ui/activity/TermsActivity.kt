/*
 * Runs the terms acceptance screen. The user ticks a checkbox, which enables Continue, and can tap
 * the terms title in the prompt to open the current terms through the registered terms UI module.
 * Continue records the latest terms version from the repository, then returns RESULT_OK, starts
 * the optional forward activity and closes.
 */
package com.fensanix.features.terms.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckedTextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.fensanix.features.terms.api.Tracker
import com.fensanix.features.terms.api.repository.TermsRepository
import com.fensanix.api.features.user.terms.TermsVersion
import com.fensanix.core.feature.ITermsUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.launch
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.ActivityTermsAcceptanceBinding
import com.fensanix.user.di.userComponent
import com.google.android.material.button.MaterialButton

import javax.inject.Inject

import kotlinx.coroutines.launch

import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

/**
 * A terms acceptance screen
 */
class TermsActivity : BaseActivity() {

    @Inject
    internal lateinit var termsRepo: TermsRepository

    /**
     * Null when no forward class name was passed; then finishing only returns a result.
     */
    private var forwardIntent: Intent? = null

    /**
     * Null until the repository's first emission. After that, each emission replaces it.
     */
    var terms: TermsVersion? = null

    /**
     * Filled in by the injector below, so it is usable only after injection has run.
     */
    override val binding: ActivityTermsAcceptanceBinding by ActivityViewBindingPropertyDelegate(ActivityTermsAcceptanceBinding::inflate)

    override val injector: (Context) -> Unit = {
        userComponent().termsComponent().inject(this)
    }

    init {
        trackPage = true
    }

    override val insetPaddingViews: Map<Int, List<View>> get() {
        return mapOf(4353 to listOf(binding.root))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the launch extras into the saved state next to the checkbox flag.
        intent.extras?.let { outState.putAll(it) }
        outState.putBoolean("checked", binding.termsCheckbox.isChecked)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Continue follows the saved checkbox flag, so a restored screen keeps Continue disabled
        // unless the box was ticked.
        binding.termsContinue.isEnabled = savedInstanceState.getBoolean("checked", false)
    }

    override fun bindArguments(args: Bundle?) {
        // The extra must be a fully qualified class name; Class.forName throws if no such class
        // exists.
        args?.getString(EXTRA_FORWARD)?.let { forwardIntent = Intent(this, Class.forName(it)) }
        // Extra arguments are attached only when a forward intent was created from the line above.
        args?.getBundle(EXTRA_BUNDLE)?.let { forwardIntent?.putExtras(it) }
    }

    override fun bindUi() {
        val body = str(R.string.terms_body)
        val termsTitle = str(R.string.terms_and_conditions)

        binding.termsPrompt.movementMethod = LinkMovementMethod()
        binding.termsPrompt.text = Spanner(body).span(
            termsTitle,
            Spans.underline(),
            Spans.click { view ->
                val href = terms?.links?.self?.href ?: return@click
                val module = framework()
                    .uiModules()
                    .filterIsInstance<ITermsUiModule>()
                    .firstOrNull() ?: return@click
                module.createViewTermsIntent(view.context, href)?.launch(view.context)
            }
        )
        binding.termsContainer.isEnabled = binding.termsCheckbox.isChecked
        // CheckedTextView does not toggle itself on click, so the listener flips the state and
        // keeps Continue in step with it.
        binding.termsCheckbox.setOnClickListener { view ->
            view as CheckedTextView
            view.isChecked = !view.isChecked
            binding.termsContinue.isEnabled = view.isChecked
        }
        binding.termsContinue.setOnClickListener { view ->
            view as MaterialButton
            Tracker.tracker.tappedTermsAccepted(this)
            val termsVersion = terms?.version ?: ""
            // Acceptance runs in the activity's scope. The screen finishes only after acceptTerms
            // returns, and the work is cancelled if the activity is destroyed first.
            lifecycleScope.launch {
                // Record the accepted version, then continue to the forward screen
                termsRepo.acceptTerms(termsVersion)
                finishModule()
            }
        }
    }

    override fun bindVm() {
        lifecycleScope.launch {
            // Collects while the activity is at least CREATED, which in practice lasts until it is
            // destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                termsRepo.latestTerms().collect { terms = it }
            }
        }
    }

    internal fun finishModule() {
        // Tells a caller that started this screen for a result (the sign-in flow) that the terms
        // were accepted.
        setResult(RESULT_OK)
        // The forward activity starts before finish(), and the zero transition makes the hand-off
        // show no animation.
        forwardIntent?.let {
            startActivity(it)
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }
        finish()
    }

    companion object {
        const val EXTRA_BUNDLE = "intent.bundle"
        const val EXTRA_FORWARD = "intent.forward"
    }
}
