package com.fensanix.api.loader

import android.content.Context
import com.fensanix.api.serialiser.JsonConverter
import com.fensanix.config.api.Config
import com.fensanix.config.api.ConfigLoader
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import okio.buffer
import okio.source
import java.io.File

class AppConfigLoader(private val appContext: Context) : ConfigLoader {

    /**
     * Always set by loadDefault in init, so it is never read before it is assigned.
     */
    private lateinit var loadedConfig: Config
    private val folder = appContext.getFilesDir()

    /**
     * -1 makes load read config.json. Any other value selects an archive, e.g. 3 reads
     * config-3.json.
     */
    var version = -1

    init {
        loadDefault()
    }

    private fun loadDefault() {
        appContext.assets.open("config.json").use {
            loadedConfig = JsonConverter
                .addAdapters(Moshi.Builder())
                .build()
                .adapter<Config>(Config::class.java)
                .fromJson(JsonReader.of(it.source().buffer()))!!
        }
    }

    override fun load(): Config {
        val v = if (version != -1) "-$version" else ""
        val overriddenConfig = File(folder, "config$v.json")
        if (overriddenConfig.exists()) {
            try {
                val hardCodedConfig = overriddenConfig.inputStream().use {
                    JsonConverter
                        .addAdapters(Moshi.Builder())
                        .build()
                        .adapter<Config>(Config::class.java)
                        .fromJson(JsonReader.of(it.source().buffer()))!!
                }

                // only use the version we just read, if it's newer than our default one
                if (hardCodedConfig.version > loadedConfig.version ||
                    hardCodedConfig.version == Int.MAX_VALUE
                ) {
                    loadedConfig = hardCodedConfig
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // bad config, use the last known good config
                tryLoadFromPrevious()
                // return current loaded in case we're still using the default config
                return loadedConfig
            }
            return loadedConfig
        }
        return tryLoadFromPrevious()
    }

    // load the highest version number from downloaded archive, if it exists
    // else fall back to default
    private fun tryLoadFromPrevious(): Config {
        // Any file named config*.json counts, config.json included, and unreadable files are
        // dropped. The highest version at least as new as the loaded one wins.
        val mostRecent = folder.listFiles().orEmpty()
            .filter {
                it.name.startsWith("config") &&
                    it.extension == "json"
            }
            .map { file ->
                try {
                    file.inputStream().use {
                        JsonConverter
                            .addAdapters(Moshi.Builder())
                            .build()
                            .adapter<Config>(Config::class.java)
                            .fromJson(JsonReader.of(it.source().buffer()))!!
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            .filterNotNull()
            .sortedByDescending { it.version }
            .find {
                it.version >= loadedConfig.version ||
                    it.version == Int.MAX_VALUE
            }
            ?.also { config ->
                loadedConfig = config
            }

        // When no archive is as new, the bundled asset is reloaded, replacing any config loaded
        // earlier.
        if (mostRecent == null) {
            loadDefault()
        }
        return loadedConfig
    }

    override fun save(config: Config) {
        // Only a newer version or an Int.MAX_VALUE override is written. An equal or older version
        // is ignored.
        if (loadedConfig.version < config.version ||
            config.version == Int.MAX_VALUE
        ) {
            val jsonStr = JsonConverter
                .addAdapters(Moshi.Builder())
                .build()
                .adapter<Config>(Config::class.java)
                .toJson(config)
            // override the default config.json, for future launches
            val configFile = File(folder, "config.json")
            configFile.writeText(jsonStr)

            // also save an archive of the version of the config we have just read
            File(folder, "config-${config.version}.json").writeText(jsonStr)
        }
    }

    fun removeOverride() {
        // 2147483647 is Int.MAX_VALUE, the archive name save gives an override config.
        File(folder, "config-2147483647.json").delete()
        File(folder, "config.json").delete()
        // force a load from default
        loadDefault()
        // then save it again. ie. delete the override and the current config
        val previous = tryLoadFromPrevious()
        loadDefault()
        save(previous)
    }

    fun testConfig(): Config {
        return loadedConfig
    }
}
