/*
 * Converts CheckoutTermsLinks to and from JSON, rejecting a null "self" but allowing "current" to
 * be null. Reading records which of the two keys appeared as cleared bits in a mask. The mask then
 * decides between the plain constructor and a cached defaults constructor that fills in the absent
 * fields.
 */
package com.fensanix.api.features.ticketing.checkout

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckoutTermsLinksJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutTermsLinks>() {

	@Volatile
	private var constructorRef: Constructor<CheckoutTermsLinks>? = null

	private val options: JsonReader.Options = JsonReader.Options.of("self", "current")
	private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")
	/**
	 * Typed as nullable so that a JSON null for "current" is kept rather than rejected.
	 */
	private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java, emptySet(), "current")

	override fun fromJson(reader: JsonReader): CheckoutTermsLinks? {
		var self: Link? = null
		var current: Link? = null

		// Bit 0 stands for self and bit 1 for current; each bit is cleared when its key is read,
		// even if "current" holds null.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					self = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "self", reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					current = nullableLinkAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// Example: only "self" present gives 0xfffffffd, so the set bit 1 makes current default to
		// null; with neither key present mask0 is -1 and self becomes Link("").
		return if (mask0 == 0xfffffffc.toInt()) {
			CheckoutTermsLinks(
				self = self!!,
				current = current
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor, caching it for later calls.
			@Suppress("UNCHECKED_CAST")
			val constructor = this.constructorRef ?: CheckoutTermsLinks::class.java.getDeclaredConstructor(
				Link::class.java, Link::class.java,
				Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
			).also { this.constructorRef = it }
			constructor.newInstance(self, current, mask0, null)
		}
	}

	override fun toJson(writer: JsonWriter, value_: CheckoutTermsLinks?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("self")
		linkAdapter.toJson(writer, value_.self)

		writer.name("current")
		nullableLinkAdapter.toJson(writer, value_.current)
		writer.endObject()
	}

	override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter").append('(').append("CheckoutTermsLinks").append(')') }
}
