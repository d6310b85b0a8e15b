/*
 * Reads and writes a product's links object, which holds its verification requirements and
 * subscription plans; both lists have defaults in TopupLinks. fromJson records in a bit mask which
 * lists appeared. With both present it calls the constructor directly. Otherwise it calls the
 * synthetic defaults constructor, found once by reflection and cached, so absent lists get their
 * defaults. toJson writes both lists under their prefixed names.
 */
package com.fensanix.api.features.ticketing.tickets

import com.fensanix.api.features.ticketing.verifications.VerificationRequirement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see TopupLinks
 */
@Suppress("unused")
class TopupLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopupLinks>() {
    /**
     * The names containing colons are matched whole. Index 0 and index 1 select the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "verification:requirement",
        "subscription:plan"
    )

    /**
     * Fetched once from Moshi, for the parameterized ArrayList type, when this adapter is built.
     */
    private val arrayListOfVerificationRequirementAdapter: JsonAdapter<ArrayList<VerificationRequirement>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, VerificationRequirement::class.java),
            emptySet(), "verificationRequirements")

    private val arrayListOfTopupSubscriptionPlanLinkAdapter: JsonAdapter<ArrayList<TopupSubscriptionPlanLink>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, TopupSubscriptionPlanLink::class.java),
            emptySet(), "subscriptionPlans")

    /**
     * The cached synthetic constructor is volatile so that other threads see it. If two threads
     * race, the lookup is only repeated.
     */
    @Volatile
    private var constructorRef: Constructor<TopupLinks>? = null

    /**
     * Capacity 32 is 21 characters of prefix, 10 of the type name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TopupLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): TopupLinks {
        var verificationRequirements: ArrayList<VerificationRequirement>? = null
        var subscriptionPlans: ArrayList<TopupSubscriptionPlanLink>? = null
        // Bit 0 stands for verificationRequirements and bit 1 for subscriptionPlans, following
        // constructor order. A set bit means "use the default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null list throws here instead of falling back to the
                    // default.
                    verificationRequirements = arrayListOfVerificationRequirementAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("verificationRequirements", "verification:requirement", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    subscriptionPlans = arrayListOfTopupSubscriptionPlanLinkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscriptionPlans", "subscription:plan", reader)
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
        // 0xfffffffc means both bits were cleared. For example, JSON with only "subscription:plan"
        // leaves the mask at 0xfffffffe and takes the reflective path.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TopupLinks(
                verificationRequirements = verificationRequirements!!,
                subscriptionPlans = subscriptionPlans!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TopupLinks> = this.constructorRef
                ?: TopupLinks::class.java.getDeclaredConstructor(
                    ArrayList::class.java,
                    ArrayList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // A list left null here is replaced by its default, because its bit is still set in
            // mask0.
            localConstructor.newInstance(
                verificationRequirements,
                subscriptionPlans,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Both lists are always written, even when they are empty.
     */
    override fun toJson(writer: JsonWriter, value_: TopupLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("verification:requirement")
        arrayListOfVerificationRequirementAdapter.toJson(writer, value_.verificationRequirements)
        writer.name("subscription:plan")
        arrayListOfTopupSubscriptionPlanLinkAdapter.toJson(writer, value_.subscriptionPlans)
        writer.endObject()
    }
}
