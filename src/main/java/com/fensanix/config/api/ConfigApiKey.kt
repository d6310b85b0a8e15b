/*
 * Names the URL entries in config; keyOf finds a constant by exact name, or returns null.
 */
package com.fensanix.config.api

enum class ConfigApiKey : ConfigKey {
    websiteUrl,
    feedbackUrl;

    companion object {
        fun keyOf(key: String): ConfigApiKey? {
            return values().firstOrNull {
                return@firstOrNull it.name == key
            }
        }
    }
}
