/*
 * Maps a ContentLanguage to and from {"lang": ..., "url": ...}. Both keys are required and
 * non-null when reading, and unknown keys are skipped. Writing emits lang, then url.
 */
package com.fensanix.api.features.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see ContentLanguage
 */
@Suppress("unused")
class ContentLanguageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentLanguage>() {
    /**
     * The order fixes the indices selectName returns: 0 is "lang" and 1 is "url", matching the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lang", "url")

    /**
     * One String adapter serves both fields, and a null it returns for a JSON null is turned into
     * an error by fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "lang")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ContentLanguage").append(')')
    }

    override fun fromJson(reader: JsonReader): ContentLanguage {
        var lang: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lang = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lang", "lang", reader)
                1 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are caught only here, after the whole object is read; for example, {"lang":
        // "en"} fails on url.
        return ContentLanguage(
            lang = lang
                ?: throw Util.missingProperty("lang", "lang", reader),
            url = url
                ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    /**
     * Writing a null ContentLanguage throws, so nullable fields need this adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ContentLanguage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lang")
        stringAdapter.toJson(writer, value_.lang)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
