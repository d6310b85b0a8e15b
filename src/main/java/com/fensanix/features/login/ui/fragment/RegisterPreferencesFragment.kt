/*
 * Builds one switch row for each opt-in preference in the activity-scoped authentication view
 * model's state, then sends the user's choices back to that view model. bindVm watches the state
 * while the view is at least started. Each time optInPreferences is present, it replaces the rows
 * and tags each row with its PreferenceEmbed. On continue, bindUi reads those tags and the switch
 * states back into a map keyed by preference id. Injection must run before viewModel is first
 * read, because the factory uses viewModelFactory.
 */
package com.fensanix.features.login.ui.fragment

import android.content.Context
import android.view.View
import android.widget.Checkable
import androidx.core.view.forEach
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.features.user.terms.PreferenceEmbed
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.getBaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.FragmentRegisterPreferencesBinding
import com.fensanix.user.databinding.StubRegisterPreferenceItemBinding
import com.fensanix.user.di.userComponent
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class RegisterPreferencesFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: UserAuthenticationViewModel.Factory

    /**
     * The factory is created lazily on first access, and it reads the lateinit viewModelFactory,
     * so reading this before injector has run throws.
     */
    private val viewModel: UserAuthenticationViewModel by activityViewModels(factoryProducer = {
        StateViewModelFactory(viewModelFactory, this)
    })

    override val binding: FragmentRegisterPreferencesBinding by ViewBindingPropertyDelegate(this, FragmentRegisterPreferencesBinding::inflate)

    override val injector: (Context) -> Unit = { userComponent(it).loginComponent().inject(this) }

    override var pageTitle = str(R.string.title_signup_optin_preferences)

    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(4353 to listOf(binding.preferenceScroll))

    override val insetMarginViews: Map<Int, List<View>>
        get() = mapOf(4096 to listOf(binding.prefsContinue))


    override fun onResume() {
        super.onResume()
        getBaseActivity().setDisplayUp(false)
    }

    override fun bindUi() {
        binding.prefsContinue.setOnClickListener {
            val prefs = hashMapOf<String, Boolean>()
            // Only children tagged with a PreferenceEmbed count, so the untagged last child kept
            // by bindVm is skipped.
            binding.preferenceContainer.forEach { child ->
                val pref = child.tag as? PreferenceEmbed
                if (pref != null) {
                    val switch = child.findViewById<SwitchMaterial>(R.id.pref_switch)
                    if (switch is Checkable) {
                        val value = switch.isChecked
                        // If two rows share an id, the later row's value overwrites the earlier
                        // one.
                        prefs[pref.id] = value
                    }
                }

            }
            // With no preference rows, this sends an empty map.
            viewModel.savePreferences(prefs)

        }
    }

    override fun bindVm() {
        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                if (state.optInPreferences != null) {
                    // Remove previous preference items, keeping the last child
                    binding.preferenceContainer.removeViews(
                        0,
                        binding.preferenceContainer.childCount - 1
                    )
                    // Rows are added in list order, and each goes just ahead of the kept last
                    // child.
                    state.optInPreferences.forEach { opt ->
                        val itemBinding = StubRegisterPreferenceItemBinding.inflate(
                            layoutInflater, binding.preferenceContainer, false
                        )
                        itemBinding.prefSwitch.text = opt.name
                        itemBinding.root.tag = opt

                        // If only the kept child is present (count 1), the first row goes in at
                        // index 0 and the count becomes 2. The second row then goes in at index 1,
                        // so the kept child stays last.
                        binding.preferenceContainer.addView(
                            itemBinding.root, binding.preferenceContainer.childCount - 1
                        )
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

}
