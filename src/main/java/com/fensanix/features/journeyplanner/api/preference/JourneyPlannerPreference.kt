/*
 * Persists the journey planner's minimise-walking flag and walking speed in an injected
 * SharedPreferences file. Each getter reads the stored value afresh with a default, each setter
 * writes asynchronously, and clear() empties the file so later reads return false and Medium.
 */
package com.fensanix.features.journeyplanner.api.preference

import android.content.SharedPreferences
import androidx.core.content.edit
import com.fensanix.core.data.di.JourneyPlannerPrefs
import com.fensanix.features.journeyplanner.ui.viewmodel.WalkingSpeedOption
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class JourneyPlannerPreference @Inject constructor(@JourneyPlannerPrefs val preferences: SharedPreferences) {

    private var lastMinimiseWalking: Boolean = false
    private var lastWalkingSpeed: WalkingSpeedOption = WalkingSpeedOption.Medium

    var minimiseWalking: Boolean
        get() = preferences.getBoolean("minimise_walking", false)
        set(value) {
            lastMinimiseWalking = value
            // With commit = false the change is applied in memory at once, so the getter sees it
            // immediately, while the disk write may still be pending.
            preferences.edit(commit = false) {
                putBoolean(
                    "minimise_walking",
                    value
                )
            }
        }

    var walkingSpeed: WalkingSpeedOption
        get() = preferences.getInt(
            "walking_speed",
            WalkingSpeedOption.Medium.ordinal
        ).let {
            // Speeds are stored by ordinal, so reordering WalkingSpeedOption entries changes what
            // saved values mean, and a stored index outside entries throws.
            WalkingSpeedOption.entries[it]
        }
        set(value) {
            lastWalkingSpeed = value
            preferences.edit(commit = false) {
                putInt(
                    "walking_speed",
                    value.ordinal
                )
            }
        }

    fun clear() {
        preferences.edit {
            clear()
        }
    }
}
