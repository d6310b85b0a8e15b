/*
 * Converts TopupsApiEmbeds to and from JSON objects with the keys topup, operator, coverage,
 * render and filter. Moshi supplies one delegate adapter per property when this adapter is built.
 * fromJson reads the keys into local variables and clears one bit of a mask for each key it sees.
 * If all five keys were seen, it calls the primary constructor. Otherwise it calls a reflectively
 * found defaults constructor, which fills the missing properties with their declared defaults.
 * toJson writes all five keys in a fixed order.
 */
package com.fensanix.api.features.ticketing.tickets

import com.fensanix.api.features.common.ApiRender
import com.fensanix.api.features.common.Operator
import com.fensanix.api.features.ticketing.coverage.Coverage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopupsApiEmbedsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TopupsApiEmbeds>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is topup and 4 is filter.
   * selectName returns -1 for any name not in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("topup", "operator",
      "coverage", "render", "filter")

  /**
   * The parameterized ArrayList<Topup> type makes Moshi resolve a list adapter whose element type
   * is Topup.
   */
  private val arrayListOfTopupAdapter: JsonAdapter<ArrayList<Topup>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Topup::class.java),
      emptySet(), "topups")

  private val nullableOperatorAdapter: JsonAdapter<Operator?> =
      moshi.adapter(Operator::class.java, emptySet(), "operator")

  private val nullableCoverageAdapter: JsonAdapter<Coverage?> =
      moshi.adapter(Coverage::class.java, emptySet(), "coverage")

  private val nullableApiRenderAdapter: JsonAdapter<ApiRender?> =
      moshi.adapter(ApiRender::class.java, emptySet(), "render")

  private val nullableListOfTopupFilterAdapter: JsonAdapter<List<TopupFilter>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TopupFilter::class.java),
      emptySet(), "filter")

  /**
   * The constructor is looked up only the first time a key is missing and is then cached. Volatile
   * makes the cached reference visible to other threads that call fromJson.
   */
  @Volatile
  private var constructorRef: Constructor<TopupsApiEmbeds>? = null

  /**
   * The capacity of 37 only sizes the builder's buffer in advance.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TopupsApiEmbeds").append(')') }

  override fun fromJson(reader: JsonReader): TopupsApiEmbeds? {
    var topups: ArrayList<Topup>? = null
    var operator: Operator? = null
    var coverage: Coverage? = null
    var render: ApiRender? = null
    var filter: List<TopupFilter>? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike the other four properties, topups is non-nullable, so an explicit JSON null for
          // topup throws instead of being stored.
          topups = arrayListOfTopupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topups",
              "topup", reader)
          // Each key has its own bit: 0x1 topup, 0x2 operator, 0x4 coverage, 0x8 render and 0x10
          // filter.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          operator = nullableOperatorAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          coverage = nullableCoverageAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          render = nullableApiRenderAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          filter = nullableListOfTopupFilterAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the low five bits cleared, meaning all five keys were seen. For
    // example, JSON with only topup and filter leaves 0xffffffee, so the code takes the else
    // branch.
    return if (mask0 == 0xffffffe0.toInt()) {
      // topups cannot be null here, because bit 0x1 is cleared only after a non-null list has been
      // assigned.
      TopupsApiEmbeds(
          topups = topups!!,
          operator = operator,
          coverage = coverage,
          render = render,
          filter = filter
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor
      val localConstructorRef: Constructor<TopupsApiEmbeds> = this.constructorRef
          ?: TopupsApiEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java,
          Operator::class.java, Coverage::class.java, ApiRender::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The mask bits that are still set tell the constructor to use defaults for those
      // parameters. If topup was absent, the null passed for it is replaced by a new empty
      // ArrayList. The trailing null fills the marker parameter.
      localConstructorRef.newInstance(
          topups,
          operator,
          coverage,
          render,
          filter,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TopupsApiEmbeds?) {
    // Moshi wraps the adapter with nullSafe when nullable values are needed, so this method itself
    // rejects null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null properties are still passed to their nullable adapters, so whether null values appear
    // in the output depends on the writer's settings.
    writer.name("topup")
    arrayListOfTopupAdapter.toJson(writer, value_.topups)
    writer.name("operator")
    nullableOperatorAdapter.toJson(writer, value_.operator)
    writer.name("coverage")
    nullableCoverageAdapter.toJson(writer, value_.coverage)
    writer.name("render")
    nullableApiRenderAdapter.toJson(writer, value_.render)
    writer.name("filter")
    nullableListOfTopupFilterAdapter.toJson(writer, value_.filter)
    writer.endObject()
  }
}
