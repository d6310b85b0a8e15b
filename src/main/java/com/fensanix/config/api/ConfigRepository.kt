/*
 * Holds the current Config in memory, seeded from the local loader at construction, and publishes
 * each accepted one through a shared flow. checkForUpdates fetches from the API at most once per
 * two-hour window, saves the result locally and then calls reload. reload re-reads the loader and
 * swaps and emits only when the version changed or is Integer.MAX_VALUE. The remaining methods
 * derive typed maps from whichever Config is current.
 */
package com.fensanix.config.api

import com.fensanix.api.ApiResponse
import com.fensanix.api.serialiser.JsonConverter
import com.fensanix.config.di.ConfigScope
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate

class ConfigRepository(
    private val apiService: ConfigApiService,
    private val localSource: ConfigLoader,
    @ConfigScope
    val externalScope: CoroutineScope
) {

    private var lastChecked: Long = 0
    private val refreshTimeout: Long = TimeUnit.HOURS.toMillis(2)
    /**
     * replay = 1 lets a collector that subscribes late receive the latest config at once.
     */
    private val _configFlow = MutableSharedFlow<Config>(replay = 1)
    fun configFlow(): Flow<Config> = _configFlow

    private var default: Config
    var screenshotMode = false
    var testOverride = false

    init {
        default = localSource.load()
        externalScope.launch {
            _configFlow.emit(default)
        }
    }

    // Only replace and emit when the version differs from the current one,
    // or always when the version is Integer.MAX_VALUE
    fun reload() {
        localSource.load()
            .takeIf {
                it.version != default.version || it.version == Integer.MAX_VALUE
            }?.also {
                default = it
                externalScope.launch {
                    _configFlow.emit(default)
                }
            }
    }

    fun checkForUpdates() {
        // Taken before launching; stored as the last check time only on success
        val now = DateTime.now().millis
        // lastChecked starts at 0, so the first call always fetches; after a success at 10:00 the
        // next fetch waits until past 12:00, while a failure allows an immediate retry.
        if (now - lastChecked > refreshTimeout) {
            externalScope.launch {
                when (val result = apiService.getLatestConfig()) {
                    is ApiResponse.Success -> {
                        lastChecked = now
                        result.data
                            .also { localSource.save(it) }
                            .run { reload() }
                    }

                    else -> {
                        IllegalStateException("Config load failed: $result").printStackTrace()
                    }
                }
            }
        }
    }

    fun version() = default.version

    /**
     * Entries with a null value, or whose key keyOf returns null for, are dropped; each kept value
     * is the android string.
     */
    fun configApis(): Map<ConfigApiKey, String> = default.api.asSequence().filter { it.value != null }
        .map { ConfigApiKey.keyOf(it.key) to it.value!!.android }.mapNotNull { (k, v) -> k?.let { it to v } }.toMap()

    fun configTokens(): Map<ConfigTokenKey, String> = default.tokens.asSequence().filter { it.value != null }
        .map { ConfigTokenKey.keyOf(it.key) to it.value!!.android }
        .mapNotNull { (k, v) -> k?.let { it to v } }.toMap()

    fun configFeatures() = ConfigFeatureKey.values().associateWith { key ->
        default.features[key.name]?.android.let { return@let if (testOverride && default.test.contains(key.name)) true else it } ?: false
    }

    fun configSettings() = ConfigSettingKey.values().associateWith {
        // A missing group becomes an empty map, and only keys naming a ConfigSettingValueKey
        // survive, so valueOf cannot throw.
        default.settings[it.name].let { it ?: mapOf() }.asSequence().filter {
            ConfigSettingValueKey.values().any { key -> key.name == it.key }
        }.associate { entry -> entry.key.let { ConfigSettingValueKey.valueOf(it) } to entry.value }
    }

    fun configExperiments(): Map<String, Boolean> = default.experiments.mapValues {
        // An expiry before today forces false whatever enabled says; a null entry also gives
        // false.
        if (it.value?.expires?.isBefore(LocalDate.now()) == true) {
            false
        } else {
            it.value?.enabled ?: false
        }
    }

    fun initialRelease() = default.initialRelease

    fun testConfig() = default

    fun debug(): String {
        // The adapter is rebuilt with JsonConverter's adapters on each call.
        val adapter = JsonConverter.addAdapters(Moshi.Builder()).build().adapter(Config::class.java).indent("\t")
        return adapter.toJson(default)
    }
}
