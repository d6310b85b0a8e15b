/*
 * Loads a signed-in user's tickets and permits, stores tickets in a local database source, and
 * publishes results as flows. Callers push requests into one of three state-flow triggers; each
 * trigger feeds a transformLatest pipeline that checks login, may call the API, writes to the
 * database source, then emits a Response read back from that source. Writes such as activation and
 * voucher redemption save the returned ticket, then re-trigger with fromApi false, so collectors
 * reread the database without another network call.
 */
package com.fensanix.core.data.repository

import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.SingleHal
import com.fensanix.api.features.ticketing.permits.Permit
import com.fensanix.api.features.ticketing.tickets.TicketsApiEmbeds
import com.fensanix.api.features.ticketing.tickets.TicketsApiService
import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.fensanix.api.features.ticketing.vouchers.Voucher
import com.fensanix.core.data.source.TicketsDatabaseSource
import com.fensanix.framework.api.Nonce
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

@Singleton
class UserTicketsRepository  @Inject constructor(
  private val userRepository: UserRepository,
  private val ticketsSource: TicketsDatabaseSource,
  @HalApi private val apiService: TicketsApiService
) {

  /**
   * fromApi decides whether a pipeline calls the API before reading the database. Subclasses are
   * not data classes, so equality is by identity and a new instance always replaces the trigger's
   * value, even with the same arguments.
   */
  sealed class Request(
    val fromApi: Boolean = true,
    val nonce: String = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke())
  ) {
    class UserTickets(fromApi: Boolean) : Request(fromApi)
    class SingleTicket(val id: String, fromApi: Boolean) : Request(fromApi)
    /**
     * Permits come only from the API, so fromApi is fixed to true.
     */
    class UserPermits : Request(true)
  }

  sealed class Response {

    /**
     * lastError carries an API failure that happened while stored tickets could still be returned.
     */
    data class Success(
      val tickets: List<UserTicket>,
      val lastError: ApiResponse.Error? = null
    ) : Response()

    data class Permits(
      val permits: List<Permit>,
      val lastError: ApiResponse.Error? = null
    ) : Response()
    
    sealed class Error : Response()
    data object NotLoggedIn : Error()
    data object NotFound : Error()
    data class ApiError(val error: ApiResponse.Error) : Error()
  }

  /**
   * Starts with a database-only request, so the first collector gets stored tickets without a
   * network call.
   */
  private val trigger = MutableStateFlow<Request>(
    Request.UserTickets(fromApi = false)
  )

  /**
   * Null until refreshUserPermits is called, and null reaches the else branch, which emits
   * nothing.
   */
  private val permitsTrigger = MutableStateFlow<Request?>(null)

  private val singleTicketTrigger = MutableStateFlow<Request.SingleTicket?>(null)

  /**
   * Each kind of request has its own trigger and each flow uses transformLatest, so only a newer
   * request of the same kind cancels the work still running here. Kinds not handled here emit nothing.
   */
  private val _permits = permitsTrigger.transformLatest {
    emitAll(
      flow {
      when (it) {
        is Request.UserPermits -> {
            if (userRepository.isLoggedIn()) {
                // A missing embeds or permits list becomes an empty list, not an error.
                when (val result = apiService.getUserPermits()) {
                    is ApiResponse.Success -> emit(
                        Response.Permits(
                            result.data.embeds?.permits ?: arrayListOf()
                        )
                    )

                    is ApiResponse.Error -> emit(Response.ApiError(result))
                }
            } else {
                emit(Response.NotLoggedIn)
            }
        }
        else -> {}
    }
    })
  }

  private val _tickets = trigger.transformLatest {
    emitAll(flow {
    when (it) {
      is Request.UserTickets -> {
        val userLoggedIn = userRepository.isLoggedIn()
        if (userLoggedIn) {
          var lastError: ApiResponse.Error? = null
          if (it.fromApi) {
            // On success refreshFromApi replaces the stored tickets; on failure the database is
            // left as it was.
            val apiResult = refreshFromApi()
            if (apiResult is ApiResponse.Error) lastError = apiResult
          }

          // API failed and database empty gives ApiError; API failed with stored tickets gives
          // Success with those tickets plus lastError; no API call or a successful one gives
          // Success, even with an empty list.
          if (ticketsSource.userHasTickets() || lastError == null) {
            emit(
              Response.Success(
                tickets = ticketsSource.getTickets(),
                lastError = lastError
              )
            )
          } else emit(
            Response.ApiError(lastError))
        } else emit(Response.NotLoggedIn)
      }
      
      else -> {}
    }
    })
  }

  // Same as _tickets, but with expired tickets left out
  private val activeTickets = _tickets.transformLatest {
    // Only Success lists are filtered, and lastError is kept; error responses pass through
    // unchanged.
    emitAll(
      when (it) {
        is Response.Success -> flowOf(
          Response.Success(
            it.tickets.filter { !it.isExpired() },
            it.lastError
          )
        )
        else -> flowOf(it)
      }
    )
  }

  val permits: Flow<Response> = _permits

  fun activeTicketsFlow() : Flow<Response> = activeTickets

  fun refreshUserTickets(refresh: Boolean) {
    // tryEmit on a MutableStateFlow always succeeds, so this never drops a request.
    trigger.tryEmit(Request.UserTickets(refresh))
  }
  
  fun refreshUserPermits(){
    permitsTrigger.tryEmit(Request.UserPermits())
  }

  fun refreshSingleTicket(
    id: String,
    fromApi: Boolean = true
  ) {
    singleTicketTrigger.tryEmit(Request.SingleTicket(id, fromApi))
  }

  fun getTicket(
    id: String,
    fromApi: Boolean = true
  ) : Flow<Response> {
    // Built before the request is sent; the flow starts with its own request, so it loads even
    // when another request replaces it in the trigger before the flow is collected.
    val request = Request.SingleTicket(id, fromApi)
    // filter drops null and other ids. If the request is still the trigger's value when collection
    // starts, it arrives twice, once from onStart and once from the trigger, and
    // distinctUntilChanged lets only the first through.
    val flow = singleTicketTrigger
      .onStart { emit(request) }
      .filter { it != null && it.id == id }
      .distinctUntilChanged()
      .transformLatest {
      emitAll(flow {
      when (it) {
        is Request.SingleTicket -> {
          if (it.id == id) {
            var lastError: ApiResponse.Error? = null
            if (it.fromApi) {
              // A ticket fetched from the API is saved first and then read back. On error the
              // stored copy is still returned together with lastError.
              when (val apiResult = apiService.getSingleTicket(id)) {
                is ApiResponse.Success -> saveTicket(apiResult.data)
                is ApiResponse.Error -> lastError = apiResult
              }
            }

            val ticket = ticketsSource.getTicket(id)
            emit(
              if (ticket != null) {
                Response.Success(listOf(ticket), lastError)
              } else Response.NotFound
            )
          }
        }
        else -> {}
      }
    }
    )
    }
    // Also reaches other collectors of getTicket for the same id, which see a new instance and
    // reload.
    singleTicketTrigger.tryEmit(request)
    return flow
  }

  fun saveTicket(ticket: UserTicket) {
    ticketsSource.saveTickets(listOf(ticket))
  }

  /**
   * On success the activated ticket is saved and both the list and this ticket are re-read from
   * the database. The API response is returned unchanged either way.
   */
  suspend fun activateTicket(ticket : UserTicket) : ApiResponse<UserTicket>{
    val response = apiService.activateTicket(
      (ticket.links.activateLink.href)
    )
    when(response){
      is ApiResponse.Success -> {
        ticketsSource.saveTickets(arrayListOf(response.data))
        refreshUserTickets(false)
        refreshSingleTicket(ticket.id, fromApi = false)
      }
      else -> {}
    }
    return response
  }

  suspend fun redeemCode(code: String) : ApiResponse<Voucher> {
    val response = apiService.redeemVoucher(code)

    when(response) {
      is ApiResponse.Success -> {
        // A redeemed voucher may not embed a ticket. In that case nothing is saved, but the list
        // is still re-read.
        val ticket = (response.data.embeds.ticket)
        if(ticket != null) {
          ticketsSource.saveTickets(arrayListOf(ticket))
        }
        refreshUserTickets(false)
      }
      else -> {}
    }
    return response
  }

  suspend fun refreshFromApi(
  ) : ApiResponse<SingleHal<TicketsApiEmbeds>>{
    val response = apiService.getUserTickets()
    when (response) {
      is ApiResponse.Success -> {
        val tickets: List<UserTicket> = response.data.embeds?.userTickets ?: arrayListOf()
        // Clearing before saving removes tickets the API no longer returns; an empty API list
        // leaves the database empty.
        ticketsSource.clearTickets()
        ticketsSource.saveTickets(tickets)
      }
      else -> {}
    }
    return response
  }

  fun clear() {
    // Clears only the database; triggers keep their values, so flows emit again only on the next
    // request.
    ticketsSource.clearTickets()
  }
  
}
