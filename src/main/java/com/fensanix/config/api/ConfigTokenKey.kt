/*
 * Token names; keyOf matches by exact name, returning null when none matches.
 */
package com.fensanix.config.api

enum class ConfigTokenKey : ConfigKey {
    clientId,
    merchantName;

    companion object {
        fun keyOf(key: String) = values().find { it.name == key }
    }
}
