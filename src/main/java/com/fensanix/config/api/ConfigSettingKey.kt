/*
 * Names the setting groups that configSettings looks up in Config.settings.
 */
package com.fensanix.config.api

enum class ConfigSettingKey : ConfigFunctionalKey {
    exploreStopMinZoom,
    departureBoard,
    events,
    moose,
    puffin,
    user
}
