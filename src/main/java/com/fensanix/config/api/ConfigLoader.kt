package com.fensanix.config.api

/**
 * The local source of the config: the stored or bundled default on [load], and the store for a
 * newer config from the server (or an edited one) on [save].
 */
interface ConfigLoader {
    fun load(): Config

    fun save(config: Config)
}
