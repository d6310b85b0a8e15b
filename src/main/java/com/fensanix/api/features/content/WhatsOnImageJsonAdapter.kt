/*
 * Converts between JSON objects with url and alt keys and WhatsOnImage values, where url is
 * required and alt fills contentDescription. fromJson records in a mask whether alt arrived and
 * picks either the primary constructor or a cached defaults constructor from that. toJson writes
 * both keys back.
 */
package com.fensanix.api.features.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WhatsOnImageJsonAdapter(moshi: Moshi) : JsonAdapter<WhatsOnImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "alt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "url")

  /**
   * Looked up by reflection only when alt is missing, then reused.
   */
  @Volatile
  private var constructorRef: Constructor<WhatsOnImage>? = null

  /**
   * The capacity 34 is the exact length of GeneratedJsonAdapter(WhatsOnImage).
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("WhatsOnImage").append(')') }

  override fun fromJson(reader: JsonReader): WhatsOnImage {

    var url: String? = null
    var contentDescription: String? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null url throws here; an absent url throws later as a missing property.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> {
          contentDescription = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("contentDescription", "alt", reader)
          // Plain assignment is enough because alt is the only optional argument: it clears bit 1
          // of the starting -1.
          mask = 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask == 0xfffffffd.toInt()) {
      WhatsOnImage(
          url = url ?: throw Util.missingProperty("url", "url", reader),
          contentDescription = contentDescription!!
      )
    } else {
      // Reached when alt was absent, so bit 1 is still set and the constructor uses
      // contentDescription's default empty string.
      val localConstructor: Constructor<WhatsOnImage>? = constructorRef
      (localConstructor ?: WhatsOnImage::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }).newInstance(
          url ?: throw Util.missingProperty("url", "url", reader),
          contentDescription,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WhatsOnImage?) {
	  if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")}
	    writer.beginObject()

    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("alt")
    stringAdapter.toJson(writer, value_.contentDescription)
    writer.endObject()
  }
}
