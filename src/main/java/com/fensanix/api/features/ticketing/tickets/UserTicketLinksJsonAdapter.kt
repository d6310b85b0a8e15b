/*
 * Maps UserTicketLinks, a user ticket's action links, to and from a JSON links object with the
 * keys activate, verification:requirement, image:verified and convertToVoucher. Three of the four
 * are Link values that share one adapter; the fourth is a list of verification requirements.
 * fromJson records which keys appeared in a bit mask and uses the plain constructor only when all
 * four did. Otherwise the cached synthetic constructor fills the rest with the class's declared
 * defaults. A key that is present with a null value throws.
 */
package com.fensanix.api.features.ticketing.tickets

import com.fensanix.api.features.common.Link
import com.fensanix.api.features.ticketing.verifications.VerificationRequirement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see UserTicketLinks
 */
@Suppress("unused")
class UserTicketLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserTicketLinks>() {
    /**
     * Positions 0 to 3 are the branch numbers in fromJson; image:verified fills imageLink and
     * convertToVoucher fills convertToVoucherLink.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "activate",
        "verification:requirement",
        "image:verified",
        "convertToVoucher"
    )

    /**
     * Shared by activateLink, imageLink and convertToVoucherLink; the name given is the one Moshi
     * puts in its error messages.
     */
    private val linkAdapter: JsonAdapter<Link> =
        moshi.adapter(Link::class.java, emptySet(), "activateLink")

    /**
     * Typed as ArrayList to match the constructor parameter, which the reflective lookup below
     * also names as ArrayList.
     */
    private val arrayListOfVerificationRequirementAdapter: JsonAdapter<ArrayList<VerificationRequirement>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, VerificationRequirement::class.java),
            emptySet(), "verificationRequirements")

    @Volatile
    private var constructorRef: Constructor<UserTicketLinks>? = null

    /**
     * 37 is 21 prefix characters, plus 15 for the class name, plus the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("UserTicketLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): UserTicketLinks {
        var activateLink: Link? = null
        var verificationRequirements: ArrayList<VerificationRequirement>? = null
        var imageLink: Link? = null
        var convertToVoucherLink: Link? = null
        // Bits 0 to 3 stand for activateLink, verificationRequirements, imageLink and
        // convertToVoucherLink, and each is cleared only after a non-null value was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    activateLink = linkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("activateLink", "activate", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    verificationRequirements = arrayListOfVerificationRequirementAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("verificationRequirements", "verification:requirement", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    imageLink = linkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageLink", "image:verified", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    convertToVoucherLink = linkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("convertToVoucherLink", "convertToVoucher", reader)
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
        // 0xfffffff0 means all four bits were cleared, which also guarantees that the !! values
        // are set. A ticket's JSON with activate alone gives 0xfffffffe and takes the reflective
        // path.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            UserTicketLinks(
                activateLink = activateLink!!,
                verificationRequirements = verificationRequirements!!,
                imageLink = imageLink!!,
                convertToVoucherLink = convertToVoucherLink!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<UserTicketLinks> = this.constructorRef
                ?: UserTicketLinks::class.java.getDeclaredConstructor(
                    Link::class.java,
                    ArrayList::class.java,
                    Link::class.java,
                    Link::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which of the passed nulls to replace with
            // defaults; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                activateLink,
                verificationRequirements,
                imageLink,
                convertToVoucherLink,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes all four keys under the names in the options list, so output from toJson reads back
     * through fromJson with every link in the same property.
     */
    override fun toJson(writer: JsonWriter, value_: UserTicketLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activate")
        linkAdapter.toJson(writer, value_.activateLink)
        writer.name("verification:requirement")
        arrayListOfVerificationRequirementAdapter.toJson(writer, value_.verificationRequirements)
        writer.name("image:verified")
        linkAdapter.toJson(writer, value_.imageLink)
        writer.name("convertToVoucher")
        linkAdapter.toJson(writer, value_.convertToVoucherLink)
        writer.endObject()
    }
}
