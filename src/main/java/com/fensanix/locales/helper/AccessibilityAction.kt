package com.fensanix.locales.helper

import androidx.annotation.StringRes
import com.fensanix.locales.R

/** What a click does, as a screen reader announces it ("double tap to ..."). */
enum class AccessibilityAction(@StringRes val label: Int) {
    ActivateTicket(R.string.accessibility_action_activate_ticket),
    GetVerified(R.string.accessibility_action_get_verified),
    GoToSettings(R.string.accessibility_action_go_to_settings),
    RequestHelp(R.string.accessibility_action_request_help),
    ViewCoverageZone(R.string.accessibility_action_view_coverage_zone),
    ViewMoreInfo(R.string.accessibility_action_view_more_info),
    ViewTicket(R.string.accessibility_action_view_ticket)
}
