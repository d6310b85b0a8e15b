/*
 * Keeps the user's tickets and the record of already-notified tickets in a local Nitrite file
 * database, reached through the companion holder and the private constructor. Reads load every
 * record and filter by expiry in memory. Writes upsert each record, log and swallow per-record
 * errors, then commit. cleanup resets lapsed activated tickets and removes expired notification
 * records, and it runs inside saveTickets and getNotifiedTickets.
 */
package com.fensanix.core.data.source

import com.fensanix.api.features.common.Link
import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.fensanix.api.filterSupported
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.util.NitriteFacade
import com.fensanix.framework.util.ParamSingletonHolder
import com.fensanix.framework.util.removeAll
import java.io.File
import org.dizitart.kno2.KNO2JacksonMapper
import org.dizitart.kno2.filters.and
import org.dizitart.kno2.nitrite
import org.dizitart.no2.Nitrite
import org.dizitart.no2.objects.Id
import org.dizitart.no2.objects.filters.ObjectFilters.eq
import org.dizitart.no2.objects.filters.ObjectFilters.gt
import org.dizitart.no2.objects.filters.ObjectFilters.lt
import org.dizitart.no2.objects.filters.ObjectFilters.not
import org.joda.time.DateTime

class TicketsDatabaseSource private constructor(private val databasePath: String) {
    companion object : ParamSingletonHolder<TicketsDatabaseSource, String>(::TicketsDatabaseSource)

    data class NotifiedTicket(
        @Id
        val ticketId: String,
        val expiry: Long
    )

    /**
     * If opening fails, the error is logged, tickets.db is deleted and opening is tried once more.
     * All stored tickets and notification records are lost. A second failure is not caught, so
     * construction throws.
     */
    private val database: Nitrite = try {
        loadDatabase()
    } catch (e: Exception) {
        e.printStackTrace()

        baseTracker().logException(e)
        // Delete the database
        File(databasePath, "tickets.db").delete()

        // And try to recover
        loadDatabase()
    }

    private fun loadDatabase(): Nitrite = nitrite {
        nitriteMapper = KNO2JacksonMapper(NitriteFacade())
        // The file name must match the one deleted in the recovery path of database.
        file = File(databasePath, "tickets.db")
        autoCommitBufferSize = 2048
        autoCommit = true
        autoCompact = false
    }

    fun userHasTickets(): Boolean {
        val repository = database.getRepository(UserTicket::class.java)

        return repository.size() > 0
    }

    fun getTickets(): List<UserTicket> {
        val repository = database.getRepository(UserTicket::class.java)

        // Every record is loaded before the expiry filter runs, so the cost grows with all stored
        // tickets, expired ones included.
        return repository
            .find()
            .toList()
            .filterNotNull()
            .filter { !it.isExpired() }
    }

    fun getExpiredTickets(): List<UserTicket> {
        val repository = database.getRepository(UserTicket::class.java)

        return repository
            .find()
            .toList()
            .filterNotNull()
            .filter { it.isExpired() }
    }

    fun getTicket(id: String): UserTicket? {
        val repository = database.getRepository(UserTicket::class.java)

        // Returns null when no ticket has this id.
        val cursor = repository.find(eq("id", id))

        // In theory, all the tickets have unique ids.
        return cursor.firstOrNull()
    }

    fun saveTickets(tickets: List<UserTicket>) {
        // Tickets rejected by filterSupported are dropped without any log.
        val filteredTickets = tickets.filterSupported()
        val repository = database.getRepository(UserTicket::class.java)

        filteredTickets.forEach {
            try {
                // The true flag inserts the ticket when no stored record matches. A failure is
                // logged and the loop moves on, so one bad ticket does not block the rest.
                repository.update(it, true)
            } catch (e: Exception) {
                e.printStackTrace()
                repository.baseTracker().logException(e)
            }
        }
        // cleanup runs before commit, so its resets are committed in the same call.
        cleanup()
        database.commit()
    }

    fun getNotifiedTickets(): List<Pair<String, DateTime>> {
        // Clean up expired tickets first
        cleanup()
        // The result pairs each ticket id with its expiry, turned back from milliseconds into a
        // DateTime.
        val repository = database.getRepository(NotifiedTicket::class.java)
        return repository.find().toList().map {
            it.ticketId to DateTime(it.expiry)
        }
    }

    fun saveNotifiedTicket(ticketId: String, expiry: DateTime) {
        val notifiedTicket = NotifiedTicket(ticketId, expiry.millis)

        val repository = database.getRepository(NotifiedTicket::class.java)

        try {
            repository.update(notifiedTicket, true)
        } catch (e: Exception) {
            e.printStackTrace()
            repository.baseTracker().logException(e)
        }
        database.commit()
    }

    fun cleanup() {
        val ticketRepository = database.getRepository(UserTicket::class.java)

        // Activated tickets with remaining quantity whose expiry has passed are reset:
        // - the activationDate is cleared
        // - the expiry is moved four days ahead
        // - an activate link is set again

        val newExpiry = DateTime().plusDays(4).millis

        val activatedFilter = not(eq("activationDate", null))
        val quantityFilter = gt("remainingQuantity", 0)
        val expiredAtFilter = activatedFilter and quantityFilter

        // The query selects only activated tickets with remainingQuantity above 0. The expiry
        // check happens in memory afterwards.
        val ticketCursor = ticketRepository.find(expiredAtFilter).toList()
        ticketCursor.forEach {
            if (it.expiry.isBeforeNow) {
                it.activationDate = null
                it.expiry = DateTime(newExpiry)
                val link = Link("/ticketing/users/current/tickets/${it.id}/activate")
                it.links.activateLink = link
                // This update has no upsert flag, so it only rewrites the ticket that was just
                // found.
                ticketRepository.update(it)
            }
        }

        // Cleanup the notified tickets.
        // The criteria are:
        // - the expiry date is before now
        val notificationRepository = database.getRepository(NotifiedTicket::class.java)

        // The comparison is strict, so a record whose expiry equals the current millisecond is
        // kept.
        val expiredNotifications = lt("expiry", DateTime.now().millis)
        notificationRepository.remove(expiredNotifications)
    }

    fun clearTickets() {
        // Any failure is logged but not rethrown, so callers cannot tell whether the tickets were removed.
        try {
            val repository = database.getRepository(UserTicket::class.java)
            repository.removeAll()
            // The commit only runs if removeAll succeeds.
            database.commit()
        } catch (e: Exception) {
            // Failures are logged
            e.printStackTrace()
            baseTracker().logException(e)
        }
    }

    private fun close() {
        database.close()
    }
}
