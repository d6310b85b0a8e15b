/*
 * Converts CheckoutTerms to and from JSON, delegating strings, longs and the nested links object
 * to adapters taken from Moshi once per adapter instance. Reading fills local holders key by key
 * and tracks in a bit mask whether "_links" was seen. It then builds the object through the plain
 * constructor when "_links" was seen, or through a cached defaults constructor when it was not.
 * Writing emits all four keys in a fixed order.
 */
package com.fensanix.api.features.ticketing.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckoutTermsJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutTerms>() {

	/**
	 * Caches the defaults constructor; concurrent first reads may each look it up, and the last
	 * store is kept.
	 */
	@Volatile
	private var constructorRef: Constructor<CheckoutTerms>? = null

	/**
	 * selectName returns a key's index in this list, so this order must match the branches in
	 * fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("title", "currentVersion", "effectiveFrom", "_links")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "currentVersion")
	private val checkoutTermsLinksAdapter: JsonAdapter<CheckoutTermsLinks> =
		moshi.adapter(CheckoutTermsLinks::class.java, emptySet(), "links")

	override fun fromJson(reader: JsonReader): CheckoutTerms? {
		var title: String? = null
		var currentVersion: Long? = null
		var effectiveFrom: String? = null
		var _links: CheckoutTermsLinks? = null

		// Starts with every bit set; bit 3 stands for the links parameter and is cleared only once
		// "_links" is read.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			// A repeated key overwrites the earlier value, and an explicit JSON null for any known
			// key throws.
			when (reader.selectName(options)) {
				0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
				1 -> currentVersion = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentVersion", "currentVersion", reader)
				2 -> effectiveFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectiveFrom", "effectiveFrom", reader)
				3 -> {
					_links = checkoutTermsLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "_links", reader)
					mask0 = mask0 and 0xfffffff7.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// Example: all four keys present leaves mask0 at 0xfffffff7, so the plain constructor
		// runs; without "_links" mask0 stays -1, and bit 3 tells the defaults constructor to
		// supply CheckoutTermsLinks().
		return if (mask0 == 0xfffffff7.toInt()) {
			CheckoutTerms(
				title = title ?: throw Util.missingProperty("title", "title", reader),
				currentVersion = currentVersion ?: throw Util.missingProperty("currentVersion", "currentVersion", reader),
				effectiveFrom = effectiveFrom ?: throw Util.missingProperty("effectiveFrom", "effectiveFrom", reader),
				links = _links!!
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor, caching it for later calls.
			@Suppress("UNCHECKED_CAST")
			val constructor = this.constructorRef ?: CheckoutTerms::class.java.getDeclaredConstructor(
				String::class.java, Long::class.javaPrimitiveType, String::class.java, CheckoutTermsLinks::class.java,
				Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
			).also { this.constructorRef = it }
			// The three required fields still throw when absent; only links may be defaulted.
			constructor.newInstance(
				title ?: throw Util.missingProperty("title", "title", reader),
				currentVersion ?: throw Util.missingProperty("currentVersion", "currentVersion", reader),
				effectiveFrom ?: throw Util.missingProperty("effectiveFrom", "effectiveFrom", reader),
				_links, mask0, null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: CheckoutTerms?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("title")
		stringAdapter.toJson(writer, value_.title)

		writer.name("currentVersion")
		longAdapter.toJson(writer, value_.currentVersion)

		writer.name("effectiveFrom")
		stringAdapter.toJson(writer, value_.effectiveFrom)

		writer.name("_links")
		checkoutTermsLinksAdapter.toJson(writer, value_.links)
		writer.endObject()
	}

	override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter").append('(').append("CheckoutTerms").append(')') }
}
