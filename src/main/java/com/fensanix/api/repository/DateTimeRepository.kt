/*
 * Checks whether the device clock and time zone agree with the server by reading the HTTP Date
 * header from the API URL and comparing it with local time. checkDateTime launches in the caller's
 * scope and calls getServerTimeAsync, which does the request on the IO dispatcher. checkDateTime
 * then emits a ClientState into a state flow that observers collect through clientTimeState. The
 * flow starts as Valid, so collectors see Valid until a check finishes.
 */
package com.fensanix.api.repository

import com.fensanix.api.di.ApiModule
import com.fensanix.framework.di.DispatcherDelegate
import com.fensanix.framework.di.baseTracker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Minutes

@Singleton
class DateTimeRepository @Inject constructor() {
    sealed class ClientState {
        /**
         * Open so that Invalid extends it; a collector that matches Error also receives Invalid.
         */
        open class Error : ClientState()
        /**
         * timezoneExpected is true when the zone matched, which means only the clock was off;
         * expected is the server time and current is the device time.
         */
        class Invalid(
            val timezoneExpected: Boolean,
            val expected: DateTime,
            val current: DateTime
        ) : Error()

        data object Valid : ClientState()
    }

    private var _clientTimeState = MutableStateFlow<ClientState>(ClientState.Valid)
    val clientTimeState: Flow<ClientState> = _clientTimeState

    fun checkDateTime(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            // Suspends until the request completes; a null result means no usable header, which
            // becomes Error.
            val serverTimeAsync = this@DateTimeRepository.getServerTimeAsync()
            if (serverTimeAsync == null) {
                _clientTimeState.emit(ClientState.Error())
                return@launch
            }
            try {
                val londonZone: DateTimeZone = DateTimeZone.forID("Europe/London")
                val date: Date = SimpleDateFormat(
                    "EEE, dd MMM yyyy HH:mm:ss z",
                    Locale.ENGLISH
                )
                    .parse(serverTimeAsync)
                val dateTime = DateTime(date.time)
                val dateNow = DateTime()
                // minutesBetween truncates to whole minutes, so a 59-second gap gives 0 and
                // passes, while a 61-second gap gives 1 and fails.
                val minutesDif = kotlin.math.abs(Minutes.minutesBetween(dateNow, dateTime).minutes)
                // The default zone's id must exactly equal "Europe/London".
                val timeZoneCorrect: Boolean = londonZone.id == TimeZone.getDefault().id
                // The device clock must be within a minute of the server and use the UK time zone
                if (minutesDif < 1 && timeZoneCorrect) {
                    _clientTimeState.emit(ClientState.Valid)
                } else {
                    _clientTimeState.emit(
                        ClientState.Invalid(
                            timeZoneCorrect,
                            dateTime,
                            dateNow
                        )
                    )
                }
            } catch (e: Exception) {
                // Parse failures are logged and reported as Valid, not Error.
                baseTracker().logException(e)
                _clientTimeState.emit(ClientState.Valid)
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun getServerTimeAsync(): String? {
        return withContext(DispatcherDelegate.io) {
            // Each call builds a new client.
            val client = OkHttpClient()
            val request: Request = Request
                .Builder()
                .url(ApiModule.apiUrl)
                .build()

            @Suppress("SwallowedException", "TooGenericExceptionCaught")
            val response = try {
                client.newCall(request).execute()
            } catch (e: SSLHandshakeException) {
                baseTracker().logException(e)
                // Returns null from the whole withContext block, so checkDateTime emits Error.
                return@withContext null
            } catch (e: Exception) {
                baseTracker().logException(e)
                e.printStackTrace()
                null
            }
            // use closes the response once the header is read.
            response.use {
                if (response == null || response.isSuccessful) {
                    response?.headers?.get("Date").orEmpty()
                } else {
                    // A non-successful HTTP status yields null, which becomes Error.
                    null
                }
            }
        }
    }
}
