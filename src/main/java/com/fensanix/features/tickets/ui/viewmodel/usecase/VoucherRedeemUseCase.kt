/*
 * Builds a cold flow for redeeming a voucher code. A logged-out user gets a login-required action
 * carrying the code. Otherwise the repository's redeem result becomes a redeemed or error action.
 * Nothing runs until the flow is collected.
 */
package com.fensanix.features.tickets.ui.viewmodel.usecase

import com.fensanix.api.ApiResponse
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.core.data.repository.UserTicketsRepository
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VoucherRedeemUseCase : Function3<String, UserTicketsRepository, UserRepository, Flow<TicketingViewAction>> {

  override fun invoke(code: String, ticketsRepository: UserTicketsRepository, userRepository: UserRepository): Flow<TicketingViewAction> {
    return flow {
      if (!userRepository.isLoggedIn()) {
        emit(TicketingViewAction.VoucherLoginRequired(code))
        // Ending the flow here stops redeemCode from running for a logged-out user.
        return@flow
      }

      when (val redeemResponse = ticketsRepository.redeemCode(code)) {
        is ApiResponse.Success -> {
          val voucher = redeemResponse.data
          emit(TicketingViewAction.VoucherRedeemed(voucher))
        }
        is ApiResponse.Error -> {
          emit(TicketingViewAction.Error(redeemResponse))
        }
      }
    }
  }

}
