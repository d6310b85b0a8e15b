// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the users registered with the server, kept in memory.
package com.fensanix.stubs.server

import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Sign-in as a plain stand-in: users are registered with the server (through its register
 * endpoint, or by a test calling [register]; one staff user, [STAFF_EMAIL], is seeded), a password
 * grant with their email and password opens a [Session], and its access token, sent by the app as
 * `?access_token=`, names the user on later requests. Nothing is stored beyond the server's life.
 */
class UserRegistry {
    data class User(val id: String, val email: String, val password: String, val roles: List<String>)

    data class Session(val accessToken: String, val refreshToken: String, val user: User, val expiresAt: Instant)

    private val users = ConcurrentHashMap<String, User>()
    private val sessions = ConcurrentHashMap<String, Session>()

    init {
        // The one staff user the server starts with (README), who reaches the settings' staff tools.
        register(STAFF_EMAIL, STAFF_PASSWORD, listOf(ROLE_USER, ROLE_ADMIN))
    }

    /**
     * Registers [email] (case-insensitive) with [password]; a 422 problem for a malformed email or
     * a password shorter than 8 characters, a 409 problem when the email is taken.
     */
    fun register(email: String, password: String, roles: List<String> = listOf(ROLE_USER)): User {
        val address = email.trim()
        if (!EMAIL.matches(address)) throw ApiProblem(422, "Invalid email", "'$email' is not an email address")
        if (password.length < MIN_PASSWORD) {
            throw ApiProblem(422, "Invalid password", "The password needs at least $MIN_PASSWORD characters")
        }
        val user = User("user-" + UUID.randomUUID(), address, password, roles)
        if (users.putIfAbsent(address.lowercase(), user) != null) {
            throw ApiProblem(409, "Account exists", "An account for $address already exists")
        }
        return user
    }

    fun find(email: String): User? = users[email.trim().lowercase()]

    /**
     * Changes [user]'s email to [email]; their open sessions follow. A 422 problem for a malformed
     * email, a 409 one when another account has it.
     */
    @Synchronized
    fun changeEmail(user: User, email: String): User {
        val address = email.trim()
        if (!EMAIL.matches(address)) throw ApiProblem(422, "Invalid email", "'$email' is not an email address")
        val holder = users[address.lowercase()]
        if (holder != null && holder.id != user.id) {
            throw ApiProblem(409, "Account exists", "An account for $address already exists")
        }
        val changed = user.copy(email = address)
        users.remove(user.email.lowercase())
        users[address.lowercase()] = changed
        sessions.replaceAll { _, session -> if (session.user.id == user.id) session.copy(user = changed) else session }
        return changed
    }

    /** Deletes [user]'s account and ends their sessions. */
    @Synchronized
    fun delete(user: User) {
        users.remove(user.email.lowercase())
        sessions.values.removeIf { it.user.id == user.id }
    }

    /** The user whose email and password these are, or null. */
    fun authenticate(email: String, password: String): User? = find(email)?.takeIf { it.password == password }

    /** Opens a session for [user] that lasts [SESSION_SECONDS] from [now]. */
    fun signIn(user: User, now: Instant): Session =
        Session(UUID.randomUUID().toString(), UUID.randomUUID().toString(), user, now.plusSeconds(SESSION_SECONDS))
            .also { sessions[it.accessToken] = it }

    /** The signed-in user of [accessToken] at [now], or null for an unknown or expired token. */
    fun userFor(accessToken: String?, now: Instant): User? =
        accessToken?.let { sessions[it] }?.takeIf { it.expiresAt.isAfter(now) }?.let { users[it.user.email.lowercase()] }

    /** The user signed in on [request], or a 401 problem (which signs the app's user out). */
    fun requireUser(request: ApiRequest, now: Instant): User =
        userFor(request.accessToken, now) ?: throw ApiProblem(401, "Unauthorized", "Sign in to use ${request.path}")

    companion object {
        /** A plain passenger; the app shows staff items for ROLE_ADMIN and ROLE_ENGINEER, tester items for ROLE_TESTER. */
        const val ROLE_USER = "ROLE_USER"
        const val ROLE_ADMIN = "ROLE_ADMIN"
        const val STAFF_EMAIL = "staff@operator.example"
        const val STAFF_PASSWORD = "staff-password"
        const val SESSION_SECONDS = 86_400L
        private const val MIN_PASSWORD = 8
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}
