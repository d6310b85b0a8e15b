/*
 * Maps a tokenisation request result onto one-off view actions of the given ContactlessViewModel.
 */
package com.fensanix.features.contactless.ui.viewmodel

import com.fensanix.features.contactless.api.repository.ContactlessRepository

internal class RequestTokenisationHandler(private val model: ContactlessViewModel){

    suspend fun handle(result: ContactlessRepository.Result) {

        when(result){

            is ContactlessRepository.Result.Tokenisation -> {

                model.tokeniseDateTime = result.expiresAt
                // The URL is stored on the model before the emit, so the Tokenise action carries
                // the same value; a null poller or form throws here.
                model.tokeniseUrl = result.poller!!
                model._action.emit(ContactlessViewModel.ViewAction.Tokenise(result.form!!, model.tokeniseUrl!!))
            }
            is ContactlessRepository.Result.Error -> {

                model._action.emit(ContactlessViewModel.ViewAction.ApiError(result.error))

            }
            else -> Unit
        }
    }
}
