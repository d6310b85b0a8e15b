// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the policies users accept, who accepted which version,
// and the users' opt-in preferences.
package com.fensanix.stubs.server

import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The account side of the data set: the operator's policies (each with its versions, the last one
 * current), the acceptances recorded for them, and the preferences a user can set, with each
 * user's choices. Mutable, so a test can publish a new version of the terms.
 */
class AccountData {

    /** A policy the user agrees to; [versions] in order, the last one current. */
    class Policy(val id: String, val title: String, val versions: MutableList<PolicyVersion>) {
        val current: PolicyVersion get() = versions.last()

        fun version(version: String): PolicyVersion? = versions.firstOrNull { it.version == version }
    }

    class PolicyVersion(val version: String, val text: String)

    /** One acceptance of [policy] at [version]; [userId] is null for a user not signed in. */
    data class Acceptance(val policy: String, val version: String, val userId: String?, val at: Instant)

    /** A preference a user can set: "optin" ones are off until the user turns them on. */
    class Preference(val id: String, val type: String, val name: String, val description: String, val default: Boolean)

    val policies: MutableList<Policy> = mutableListOf(
        Policy(
            "terms-and-conditions", "Terms and conditions", mutableListOf(
                PolicyVersion("1", TERMS_TEXT),
                PolicyVersion("2", TERMS_TEXT + "\n\n5. Tickets bought in the app are shown on one device at a time.")
            )
        ),
        Policy(
            "privacy-policy", "Privacy policy", mutableListOf(
                PolicyVersion("1", PRIVACY_TEXT)
            )
        )
    )

    val preferences: List<Preference> = listOf(
        Preference(
            "marketing-email", OPT_IN, "News and offers by email",
            "Occasional emails about new tickets, offers and events near you.", false
        ),
        Preference(
            "service-updates", OPT_IN, "Service updates by email",
            "Emails when the services you travel on change.", false
        ),
        Preference(
            "research", OPT_OUT, "Customer research",
            "Invitations to tell us about your journeys.", true
        )
    )

    val acceptances: MutableList<Acceptance> = CopyOnWriteArrayList()

    private val choices = ConcurrentHashMap<String, MutableMap<String, Boolean>>()

    fun policy(id: String): Policy? = policies.firstOrNull { it.id == id }

    fun preference(id: String): Preference? = preferences.firstOrNull { it.id == id }

    /** The versions of each policy [userId] accepted, by policy id. */
    fun acceptedBy(userId: String): Map<String, List<String>> =
        acceptances.filter { it.userId == userId }.groupBy({ it.policy }, { it.version })

    /** Every preference's value for [userId]: their choice, else the preference's default. */
    fun valuesOf(userId: String): Map<String, Boolean> {
        val own = choices[userId].orEmpty()
        return preferences.associateTo(linkedMapOf()) { it.id to (own[it.id] ?: it.default) }
    }

    /** Sets [userId]'s [values] by preference id; null puts one back to its default. */
    fun setValues(userId: String, values: Map<String, Boolean?>) {
        val own = choices.getOrPut(userId) { ConcurrentHashMap() }
        values.forEach { (id, value) -> if (value == null) own.remove(id) else own[id] = value }
    }

    /** Forgets [userId]'s choices and acceptances, when the account is deleted. */
    fun forget(userId: String) {
        choices.remove(userId)
        acceptances.removeIf { it.userId == userId }
    }

    companion object {
        const val OPT_IN = "optin"
        const val OPT_OUT = "optout"

        private const val TERMS_TEXT =
            "1. These terms apply to the use of the Local Operator app and the tickets bought in it.\n\n" +
                "2. A ticket is valid for the journeys, times and zones shown on it, for the passenger type it was bought for.\n\n" +
                "3. Show your ticket to the driver or an inspector when asked; a ticket that can't be shown counts as no ticket.\n\n" +
                "4. Refunds of unused tickets are made to the card they were bought with."

        private const val PRIVACY_TEXT =
            "We keep your email address and the tickets you buy to run your account. We use your location only " +
                "while the app shows nearby stops, and never share it. You can delete your account at any time in Settings."
    }
}
