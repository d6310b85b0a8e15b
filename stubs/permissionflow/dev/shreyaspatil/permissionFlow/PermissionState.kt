// Stand-in for the Permission Flow library (dev.shreyaspatil.permissionFlow): a small working replacement with only the members this app calls.
package dev.shreyaspatil.permissionFlow

/**
 * The state of one runtime permission. [isRationaleRequired] is null until an activity has
 * requested the permission, because only an activity can tell whether a rationale should be shown.
 */
data class PermissionState(
    val permission: String,
    val isGranted: Boolean,
    val isRationaleRequired: Boolean?,
)
