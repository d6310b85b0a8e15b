/*
 * Inner setting keys that configSettings keeps; each carries a default value.
 */
package com.fensanix.config.api

enum class ConfigSettingValueKey(val default: Any?) : ConfigKey {
    refresh(20),
    heartbeat(259200),
    android(null)
}
