/*
 * Three walking speed choices, ordered slowest to fastest by declaration.
 */
package com.fensanix.features.journeyplanner.ui.viewmodel

enum class WalkingSpeedOption {
    Slow, Medium, Fast
}
