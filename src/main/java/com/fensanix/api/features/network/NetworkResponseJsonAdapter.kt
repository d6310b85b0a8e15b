/*
 * Reads and writes a NetworkResponse as a JSON object whose only recognized property is _links,
 * handing that value to the NetworkLinks adapter obtained from Moshi and skipping every other
 * property.
 */
package com.fensanix.api.features.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_links")

  private val networkLinksAdapter: JsonAdapter<NetworkLinks> = moshi.adapter(NetworkLinks::class.java,
      emptySet(), "links")

  @Volatile
  private var constructorRef: Constructor<NetworkResponse>? = null

  override fun toString(): String {
    val sb = StringBuilder(37)
    sb.append("GeneratedJsonAdapter(").append("NetworkResponse").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): NetworkResponse {
    var links: NetworkLinks? = null
    // Bit 0 is cleared once _links is read; an explicit null there throws instead of storing null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          links = networkLinksAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("links", "_links", reader)
          mask0 = mask0 and 0x1.inv()
        }
      }
    }
    reader.endObject()
    // -2 means _links was present; otherwise mask0 stays -1 and the cached defaults constructor
    // supplies a default NetworkLinks() whose optional links are all null.
    return if (mask0 == -2) {
      NetworkResponse(
          links as NetworkLinks
      )
    } else {
      // The constructor is looked up by reflection only when the field is still empty, then stored
      // so later responses without _links reuse it.
      val localConstructor: Constructor<NetworkResponse> = this.constructorRef
          ?: NetworkResponse::class.java.getDeclaredConstructor(
              NetworkLinks::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          links,
          mask0,
          null
      )
    }
  }

  /**
   * Always emits _links, because the links field cannot be null, so a default response writes the
   * default NetworkLinks instead of omitting the property.
   */
  override fun toJson(writer: JsonWriter, value_: NetworkResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_links")
    networkLinksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
