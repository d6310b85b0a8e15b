/*
 * Builds developer-facing rows for an about screen. Some rows are read-only and show the build
 * name and config version, the package name or a short build hash, filling in their text in
 * invalidate. The others are tappable and can clear chosen preference stores, reset or edit the
 * app config, set the heartbeat time or toggle screenshot mode. Most actions end with the same
 * restart sequence: application setup(), initialise() on each UI module, then finishing the
 * hosting Activity and starting its own intent again without animation. A config version of
 * Int.MAX_VALUE marks a config saved by the editor here.
 */
package com.fensanix.framework.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.fensanix.R
import com.fensanix.api.loader.AppConfigLoader
import com.fensanix.config.api.Config
import com.fensanix.config.api.ConfigBoolean
import com.fensanix.config.api.ConfigExperiment
import com.fensanix.config.api.ConfigString
import com.fensanix.config.di.configComponent
import com.fensanix.core.data.di.coreDataComponent
import com.fensanix.framework.framework
import com.fensanix.framework.getBaseApplication
import com.fensanix.framework.ui.AboutItem
import com.fensanix.framework.ui.AboutItemType
import com.fensanix.locales.str
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.ui.dialog.DateTimeDirectionSelectDialog
import com.fensanix.notifications.di.notificationComponent
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.user.di.userComponent
import kotlinx.collections.immutable.toImmutableList
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans
import org.joda.time.DateTime
import org.joda.time.Minutes

object ExtraAboutItems {

    // Git hash of the build this app was compiled from
    private const val GIT_VERSION_HASH = "ec652606742197479ba136eb1c362d0ff92904f8"

    /**
     * The version is shown as-is below 2147483647 (Int.MAX_VALUE, the version the config editor
     * saves) and as "modified" otherwise. A tester user adds " - tester", so buildName "release"
     * with version 57 gives "release - 57 - tester".
     */
    fun getAppVersionAboutItem(buildName: String) = object : AboutItem(type = AboutItemType.ITEM, title = str(R.string.app_version_title)) {
        override fun invalidate(context: Context) {
            val version = configComponent().configRepository().version()
            val slug = if (version < 2147483647) "$version" else "modified"
            val user = coreDataComponent().userRepository().getLastUser()
            val userSlug = if (user?.isTester == true) "$slug - tester" else slug
            additionalInfo = SpannableString("$buildName - $userSlug")
        }
    }

    fun getAppPackageAboutItem() = object : AboutItem(type = AboutItemType.ITEM, title = str(R.string.app_package_title)) {
        override fun invalidate(context: Context) {
            additionalInfo = SpannableString(context.packageName)
        }
    }

    /**
     * Yields null when the hash constant is empty, so callers can leave the row out. Otherwise it
     * shows the first 10 characters, which needs a hash of at least 10 characters or substring
     * throws.
     */
    fun getGitHashAboutItem() = if (GIT_VERSION_HASH.isEmpty()) {
        null
    } else {
        AboutItem(
            type = AboutItemType.ITEM,
            title = str(R.string.app_build_title),
            additionalInfo = SpannableString(GIT_VERSION_HASH.substring(0, 10))
        )
    }

    /**
     * Each dialog label maps to a lambda that clears one store. toClear follows the ticks, adding
     * a label when checked and removing it when unchecked, so only ticked stores are cleared, in
     * the order they were ticked. The OAuth entry logs the user out before clearing its
     * preference.
     */
    fun getPreferenceClearerAboutItem(context: Context): AboutItem {
        val item = AboutItem()
        item.title = "Preference Clearer"
        item.listener = { view ->
            val options = mutableMapOf<String, () -> Unit>()
            options["Default prefs"] = {
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .clear()
                    .apply()
            }
            options["Framework prefs"] = { framework().frameworkPrefs().clear() }
            options["Location prefs"] = { framework().locationPrefs().clear() }
            options["Feedback Prompt prefs"] = { framework().feedbackPrefs().clear() }
            options["Operator prefs"] = { item.mooseComponent().mappingPreferences().clear() }
            options["Moose Prompt prefs"] = { item.mooseComponent().promptPreferences().clear() }
            options["Map prefs"] = { item.mooseComponent().mapPreferences().clear() }
            options["Favourites prefs"] = { item.mooseComponent().favouritesPreferences().clear() }
            options["Push notification prefs"] = { notificationComponent().pushNotificationPreferences().clear() }
            options["Heartbeat prefs"] = { item.puffinComponent().heartbeatPreferences().clear() }
            options["Notification prefs"] = { item.puffinComponent().notificationPreferences().clear() }
            options["OAuth prefs"] = { item.coreDataComponent().userRepository().logout() ; item.coreDataComponent().oAuthPreference().clear() }
            options["Terms prefs"] = { item.userComponent().termsPreference().clear() }

            val toClear = mutableListOf<String>()
            val finalOptions = options.keys.toTypedArray()
            AlertDialog.Builder(view.context)
                .setTitle("Clear Preferences")
                .setMultiChoiceItems(finalOptions, null) { _, which, isChecked ->
                    if (isChecked) toClear.add(finalOptions[which]) else toClear.remove(finalOptions[which])
                }
                .setPositiveButton(R.string.checkout_discount_code_done) { _, _ ->
                    toClear.forEach { options[it]!!.invoke() }
                    // Setup and module re-initialisation run only after every chosen store is
                    // cleared, so the rebuilt state reads the emptied preferences.
                    getBaseApplication(context).setup()
                    framework().uiModules().toImmutableList().forEach { it.initialise() }
                    (view.context as Activity).intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    (view.context as Activity).finish()
                    // The Activity relaunches its own intent, now flagged for no animation, so the
                    // screen reloads with fresh state. view.context must be an Activity or the
                    // casts throw.
                    view.context.startActivity((view.context as Activity).intent)
                }
                .setNegativeButton(R.string.generic_cancel) { _, _ -> }
                .show()
        }
        return item
    }

    /**
     * The reset row is offered only when the version is exactly Int.MAX_VALUE, the value the
     * config editor saves. Any lower version gives null.
     */
    fun getClearConfigAboutItem(context: Context): AboutItem? = if (configComponent().configRepository().version() < Int.MAX_VALUE) {
        null
    } else {
        val item = AboutItem()
        item.title = "Reset Modified Config"
        item.listener = { view ->
            AlertDialog.Builder(view.context)
                .setTitle(R.string.dialogue_confirm)
                .setMessage("This will reset any modifications made to config")
                .setPositiveButton("Reset") { _, _ ->
                    (item.configComponent().configLoader() as? AppConfigLoader)?.removeOverride()
                    // The override is removed only when the loader is an AppConfigLoader. The
                    // reload then picks up whatever the loader supplies, before setup and the
                    // restart.
                    item.configComponent().configRepository().reload()
                    getBaseApplication(context).setup()
                    framework().uiModules().toImmutableList().forEach { it.initialise() }
                    (view.context as Activity).intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    (view.context as Activity).finish()
                    view.context.startActivity((view.context as Activity).intent)
                }
                .setNegativeButton("Cancel", null)
                .show()
        }
        item
    }

    fun getConfigAboutItem(context: Context): AboutItem {
        val item = AboutItem()
        item.title = "Config Editor"
        // "featurePreview" is removed and then inserted at index 0 of both arrays, so labels and
        // checked states stay aligned. When no such feature exists it is still listed, unchecked,
        // because its value defaults to false.
        item.listener = { view ->
            val config = item.configComponent().configRepository()
            val features = config.configFeatures().mapKeys { it.key.name }.toMutableMap()
            val featureChoices = features.toMutableMap()
            val featurePreviewMode = featureChoices["featurePreview"] ?: false
            featureChoices.remove("featurePreview")
            val choiceKeys = featureChoices.keys.toMutableList().apply { add(0, "featurePreview") }.toTypedArray()
            val choiceValues = featureChoices.values.toMutableList().apply { add(0, featurePreviewMode) }.toBooleanArray()
            val choices = hashMapOf<String, Boolean>()
            AlertDialog.Builder(view.context)
                .setTitle("Enable features")
                .setMultiChoiceItems(choiceKeys, choiceValues) { _, position, checked ->
                    choices[choiceKeys[position]] = checked
                }
                .setPositiveButton(R.string.widget_save) { _, _ ->
                    choices.forEach { (key, value) ->
                        if (features.containsKey(key)) {
                            // choices holds only entries the user toggled, and only keys already
                            // in features are written back. The featurePreview row therefore saves
                            // nothing unless the repository really has that feature.
                            features[key] = value
                        }
                    }

                    val clientApis = config.configApis().mapKeys { it.key.name }
                    // Settings are nested maps, so both the outer and the inner enum keys are
                    // turned into names.
                    val clientSettings = config.configSettings().mapKeys { it.key.name }.mapValues { it.value.mapKeys { it.key.name } }
                    val clientTokens = config.configTokens().mapKeys { it.key.name }
                    val experiments = config.configExperiments()

                    // Apart from the edited features, every section is copied from the current
                    // repository. Version Int.MAX_VALUE makes the version row read "modified" and
                    // makes the reset row appear.
                    val configToSave = Config(
                        api = clientApis.mapValues { ConfigString(it.value) },
                        features = features.mapValues { ConfigBoolean(it.value) },
                        settings = clientSettings,
                        tokens = clientTokens.mapValues { ConfigString(it.value) },
                        experiments = experiments.mapValues { ConfigExperiment(it.value) },
                        version = Int.MAX_VALUE
                    )

                    // Save has to come before reload so the repository reads the new config before
                    // setup and module initialisation rebuild from it.
                    item.configComponent().configLoader().save(configToSave)
                    config.reload()
                    getBaseApplication(context).setup()
                    framework().uiModules().toImmutableList().forEach { it.initialise() }
                    (view.context as Activity).intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    (view.context as Activity).finish()
                    view.context.startActivity((view.context as Activity).intent)
                }
                .setNegativeButton(R.string.generic_cancel, null)
                .show()
        }
        return item
    }

    fun getHeartbeatStateAboutItem(): AboutItem {
        val item = AboutItem()
        item.title = "Heartbeat Connection"
        item.listener = { view ->
            val lastHeartbeat = item.puffinComponent().heartbeatPreferences().lastRefreshDate ?: DateTime.now()
            DateTimeDirectionSelectDialog(view.context, null, lastHeartbeat, true) { selected, _ ->
                val isNow = Minutes.minutesBetween(selected, DateTime.now()).minutes == 0
                // minutesBetween counts whole minutes, so a pick less than a minute from now
                // counts as now; for example, 30 seconds earlier gives 0. In that case the
                // override flag is cleared and the heartbeat is recorded with false. Any other
                // time is recorded with true. The dialog starts at the stored last refresh, or now
                // if there is none.
                if (isNow) {
                    item.puffinComponent().heartbeatPreferences().isOverridden = false
                }
                item.puffinComponent().heartbeatRepository().recordHeartbeat(selected, !isNow)
            }.show()
        }
        return item
    }

    /**
     * The title is set in init because this is an object expression. invalidate shows "On" or
     * "Off" in bold, in the resolved alt_accent_primary colour.
     */
    fun getScreenshotModeAboutItem(context: Context) = object : AboutItem() {
        init {
            title = "Screenshot Mode"
        }

        override fun invalidate(context: Context) {
            additionalInfo = Spanner().append(
                if (configComponent().configRepository().screenshotMode) "On" else "Off",
                Spans.bold(),
                Spans.foreground(resolveColor(R.attr.alt_accent_primary, context))
            )
        }
    }.apply {
        // The listener flips the repository flag and redraws this row's text, then runs the
        // restart sequence. Setup uses the context given to the factory, while the Activity comes
        // from the clicked view.
        listener = { view ->
            configComponent().configRepository().screenshotMode = !configComponent().configRepository().screenshotMode
            invalidate(view.context)

            getBaseApplication(context).setup()
            framework().uiModules().forEach { it.initialise() }
            (view.context as Activity).intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            (view.context as Activity).finish()
            view.context.startActivity((view.context as Activity).intent)
        }
    }

}
