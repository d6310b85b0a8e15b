/*
 * Converts Config to and from JSON with Moshi. Building the adapter fetches one delegate adapter
 * per property type from the given Moshi. fromJson matches each object name against a fixed
 * options table, hands the value to the matching delegate and records in a bitmask which
 * properties appeared. It then builds Config either through the primary constructor or through
 * Kotlin's synthetic defaults constructor. toJson writes all eight names in a fixed order. The
 * reflected defaults constructor is looked up lazily and cached across calls.
 */
package com.fensanix.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<Config>() {
    /**
     * The order here fixes the index selectName returns, "api" as 0 through "version" as 7, and
     * the when branches and mask bits rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("api", "features", "settings",
            "tokens", "experiments", "test", "initialRelease", "version")
    /**
     * This one adapter serves both api and tokens, because they share a type.
     */
    private val mapOfStringNullableConfigStringAdapter: JsonAdapter<Map<String, ConfigString>> = moshi.adapter<Map<String, ConfigString>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, ConfigString::class.java), emptySet(), "api")
    private val mapOfStringConfigBooleanAdapter: JsonAdapter<Map<String, ConfigBoolean>> = moshi.adapter<Map<String, ConfigBoolean>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, ConfigBoolean::class.java), emptySet(), "features")
    /**
     * Inner values are typed Any, so Moshi picks runtime types itself, and JSON numbers arrive as
     * Double.
     */
    private val mapOfStringMapOfStringAnyAdapter: JsonAdapter<Map<String, Map<String, Any>>> = moshi.adapter<Map<String, Map<String, Any>>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java)), emptySet(), "settings")
    private val mapOfStringNullableConfigExperimentAdapter: JsonAdapter<Map<String, ConfigExperiment>> = moshi.adapter<Map<String, ConfigExperiment>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, ConfigExperiment::class.java), emptySet(), "experiments")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "test")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "initialRelease")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "version")

    /**
     * Volatile publishes the cached constructor to other threads; two racing threads may each look
     * it up, and either result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<Config>? = null

    override fun fromJson(reader: JsonReader): Config {

        reader.beginObject()
        // One bit per property; a bit is cleared once its value has been read, set bits mean "use the default"
        var mask = -1
        var api: Map<String, ConfigString>? = null
        var features: Map<String, ConfigBoolean>? = null
        var settings: Map<String, Map<String, Any>>? = null
        var tokens: Map<String, ConfigString>? = null
        var experiments: Map<String, ConfigExperiment>? = null
        var test: List<String>? = null
        var initialRelease: String? = null
        // Starts at 0 rather than null; if "version" is absent its bit stays set and the defaults
        // constructor uses the declared default instead.
        var version: Int? = 0

        while (reader.hasNext()) {
            // Yields the options index for a known name, or -1 for any other name.
            val index = reader.selectName(options)
            when (index) {

                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default;
                    // only an absent key gets the default.
                    api = mapOfStringNullableConfigStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("api", "api", reader)
                    // Clears bit 0, so a mask of -1 (0xFFFFFFFF) becomes 0xFFFFFFFE; a repeated
                    // key simply overwrites the value and clears the same bit again.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    features = mapOfStringConfigBooleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("features", "features", reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    settings = mapOfStringMapOfStringAnyAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("settings", "settings", reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    tokens = mapOfStringNullableConfigStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tokens", "tokens", reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    experiments = mapOfStringNullableConfigExperimentAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("experiments", "experiments", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    test = listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("test", "test", reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    initialRelease = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("initialRelease", "initialRelease", reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    version = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("version", "version", reader)
                    mask = mask and 0x80.inv()
                }

                -1 -> {
                    // On -1 selectName has not consumed the name, so both the name and its value
                    // must be skipped; unknown keys are thus ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only the low eight bits are ever cleared, so all eight keys present gives 0xFFFFFF00 and
        // every local is non-null. With "test" missing, for example, bit 0x20 stays set, giving
        // 0xFFFFFF20, and the reflective path runs.
        if (mask == 0xffffff00.toInt()) {
            return Config(api!!, features!!, settings!!, tokens!!, experiments!!, test!!,
                    initialRelease!!, version!!)
        }

        // The synthetic constructor takes the eight properties, an int bitmask and a
        // DefaultConstructorMarker; each set bit makes it use the declared default for that
        // parameter.
        val constructor = this.constructorRef ?: Config::class.java.getDeclaredConstructor(Map::class.java, Map::class.java,
                Map::class.java, Map::class.java, Map::class.java, List::class.java, String::class.java, Int::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Absent properties are passed as null, but their set mask bits make the constructor
        // replace them with defaults; the marker argument is null.
        return constructor.newInstance(api, features, settings, tokens, experiments, test,
                initialRelease, version, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Config?) {
        // A null Config is rejected; callers who need null output must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, defaults included, so the output always holds all eight keys.
        writer.beginObject()
        writer.name("api")
        mapOfStringNullableConfigStringAdapter.toJson(writer, value_.api)

        writer.name("features")
        mapOfStringConfigBooleanAdapter.toJson(writer, value_.features)

        writer.name("settings")
        mapOfStringMapOfStringAnyAdapter.toJson(writer, value_.settings)

        writer.name("tokens")
        mapOfStringNullableConfigStringAdapter.toJson(writer, value_.tokens)

        writer.name("experiments")
        mapOfStringNullableConfigExperimentAdapter.toJson(writer, value_.experiments)

        writer.name("test")
        listOfStringAdapter.toJson(writer, value_.test)

        writer.name("initialRelease")
        stringAdapter.toJson(writer, value_.initialRelease)

        writer.name("version")
        intAdapter.toJson(writer, value_.version)

        writer.endObject()
    }

    /**
     * Labels the adapter with the type it handles.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter" + "(" + "Config" + ")"
    }
}
