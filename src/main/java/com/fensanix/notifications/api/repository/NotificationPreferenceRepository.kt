/*
 * Keeps a user's push-notification and opt-in preferences in step with two server APIs and a local
 * preference store. On creation it caches the messaging token in the store, and every device call
 * derives its device id from the first 16 characters of that token. The create methods load
 * categories from the server and build PreferenceItem lists, and the save methods send checked
 * items back. The server-notification paths also copy the "travel_updates" item into local flags.
 * lastDevice, set by a create or register call, decides whether a save updates the existing device
 * or registers a new one.
 */
package com.fensanix.notifications.api.repository

import android.content.Context
import android.os.Bundle
import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.user.notifications.NotificationCategory
import com.fensanix.api.features.user.notifications.NotificationDevice
import com.fensanix.api.features.user.notifications.NotificationDeviceApiEmbeds
import com.fensanix.api.features.user.notifications.NotificationsApiService
import com.fensanix.api.features.user.notifications.TrackingData
import com.fensanix.api.features.user.terms.PreferenceApiResponse
import com.fensanix.api.features.user.terms.UserPreferenceApiService
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.framework.di.AppContext
import com.fensanix.framework.di.SharedAppScope
import com.fensanix.framework.util.getDeviceLocale
import com.fensanix.notifications.api.delegate.FirebaseMessagingDelegate
import com.fensanix.notifications.api.preference.PushNotificationPreferences
import com.fensanix.notifications.api.provider.NotificationPreferenceProvider.Preference
import com.fensanix.notifications.api.provider.NotificationPreferenceProvider.Preference.PreferenceItem
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class NotificationPreferenceRepository @Inject constructor(
    @AppContext private val context: Context,
    @HalApi private val pushApi: NotificationsApiService,
    @HalApi private val optInApi: UserPreferenceApiService,
    private val userRepository: UserRepository,
    private val firebase: FirebaseMessagingDelegate,
    private val prefs: PushNotificationPreferences,
    @SharedAppScope private val appScope: CoroutineScope
) {

    /**
     * Runs asynchronously, so methods called before it finishes read whatever token the store
     * already held; a null or blank token leaves the stored one untouched.
     */
    init {
        appScope.launch {
            firebase.token()?.takeIf { it.isNotBlank() }?.let {
                prefs.pushToken = it
            }
        }
    }

    /**
     * Maps each item's id to its checked flag; with duplicate ids the last item wins because
     * associate overwrites earlier keys. Returns a 401 ClientError without calling the API when
     * logged out.
     */
    suspend fun saveOptInPreferences(items: Collection<PreferenceItem>): ApiResponse<*> {
        if (!userRepository.isLoggedIn()) {
            return ApiResponse.ClientError(code = 401)
        }

        val data = items.associate {
            it.id to it.checked
        }
        return optInApi.setUserPreferences(data)
    }

    var travelUpdatesDismissed: Boolean
        get() = prefs.travelUpdatesDismissed
        set(value) {
            prefs.travelUpdatesDismissed = value
        }

    val travelUpdatesEnabled: Boolean get() = prefs.travelUpdatesEnabled

    /**
     * Kept only in memory for this instance; null means no device is known yet.
     */
    private var lastDevice: NotificationDevice? = null

    /**
     * Empty when nothing is stored, which the callers' length checks reject.
     */
    private val lastToken: String get() = prefs.pushToken.orEmpty()

    suspend fun saveServerNotificationPreferences(items: Collection<PreferenceItem>): ApiResponse<*> {
        if (!userRepository.isLoggedIn()) {
            return ApiResponse.ClientError(code = 401)
        }

        val token: String = lastToken
        // A token shorter than 16 characters cannot yield the 16-character device id used below,
        // so it is rejected with CLIENT_ERROR_NO_TOKEN.
        if (token.isBlank() || token.length < 16) {
            return ApiResponse.ClientError(code = CLIENT_ERROR_NO_TOKEN)
        }

        // Local flags change before the request is sent, so they are updated even if it fails.
        recordLocalState(items)

        val checkedCategories: List<String> = items.filter { it.checked }.map { it.id }
        // Only the update path sends the device locale. If registration fails, lastDevice stays
        // null and the next save tries to register again.
        return if (lastDevice != null) {
            pushApi.updateRegisteredDevice(token.substring(0, 16), NotificationDevice(checkedCategories, token, locale = context.getDeviceLocale()))
        } else {
            val response = pushApi.registerDevice(NotificationDevice(checkedCategories, token))
            lastDevice = (response as? ApiResponse.Success)?.data
            response
        }
    }

    suspend fun createOptInNotificationPreferences(): Collection<Preference> {
        if (!userRepository.isLoggedIn()) return emptyList()

        val response = optInApi.getUserPreferences()
        // Any response that is not Success gives null and therefore an empty list.
        val userPreferences: PreferenceApiResponse? = (response as? ApiResponse.Success)?.data

        val properties: Map<String, Boolean> = userPreferences?.properties.orEmpty()
        // Only groups of type "optin" become items; a group id missing from properties shows as
        // unchecked.
        return userPreferences?.embeds?.preference.orEmpty()
            .filter { it.type == "optin" }
            .map { group ->
                PreferenceItem(
                    id = group.id,
                    title = group.name,
                    description = group.description,
                    checked = properties.getOrDefault(group.id, false)
                )
            }
    }

    suspend fun createServerNotificationPreferences(): Collection<Preference> {
        if (!userRepository.isLoggedIn()) return emptyList()

        var categoriesConfig: List<NotificationCategory>? = null
        var categories: List<String> = emptyList()
        // Starts as Error so the category fallback below also runs when no usable token exists.
        var deviceResponse: ApiResponse<*> = ApiResponse.Error()

        val token = lastToken
        if (token.isNotBlank() && token.length >= 16) {
            val response = pushApi.registeredDevice(token.substring(0, 16))
            deviceResponse = response

            val embeds: NotificationDeviceApiEmbeds? = (response as? ApiResponse.Success)?.data?.embeds
            lastDevice = embeds?.device
            categoriesConfig = embeds?.categories
            // The ids the device has enabled; on the fallback path this stays empty, so every item
            // shows unchecked.
            categories = embeds?.device?.categories.orEmpty()
        }

        // Without a registered device, fall back to the general category list
        if (deviceResponse is ApiResponse.Error) {
            // Skipped when the lookup returned a response that is not an ApiResponse.Error,
            // leaving categoriesConfig as the lookup set it, possibly null.
            val configResponse = pushApi.notificationCategories()

            categoriesConfig = (configResponse as? ApiResponse.Success)?.data?.embeds?.categories
        }

        // Empty when neither call produced any categories.
        if (categoriesConfig.isNullOrEmpty()) return emptyList()

        val items = categoriesConfig.map { cat ->
            PreferenceItem(
                id = cat.id,
                title = cat.title,
                description = cat.description,
                checked = categories.contains(cat.id),
                header = true
            )
        }

        // Refreshes the travel_updates flags from server state each time the list is built.
        recordLocalState(items)

        return items
    }

    /**
     * Only the "travel_updates" id has an effect; checking it also marks the prompt dismissed,
     * while unchecking leaves dismissed unchanged.
     */
    private fun recordLocalState(items: Collection<PreferenceItem>) {
        items.forEach { item ->
            when (item.id) {
                "travel_updates" -> {
                    prefs.travelUpdatesEnabled = item.checked
                    if (item.checked) prefs.travelUpdatesDismissed = true
                }
            }
        }
    }

    companion object {
        /**
         * Returned by saveServerNotificationPreferences when no usable token is cached.
         */
        const val CLIENT_ERROR_NO_TOKEN = 900
    }

    /**
     * Runs on appScope without waiting; the caller gets no result and the API response is
     * discarded.
     */
    fun track(extras: Bundle) {
        appScope.launch {
            val token = lastToken
            if (token.isBlank() || token.length < 16) return@launch
            // For a 30-character token, its first 16 characters are sent as the device id.
            val deviceId = token.substring(0, 16)

            val campaignData = mapOf("campaign" to mapOf(
                "campaign_activity_id" to extras.getString("pinpoint.campaign.campaign_activity_id"),
                "campaign_id" to extras.getString("pinpoint.campaign.campaign_id"),
                "treatment_id" to extras.getString("pinpoint.campaign.treatment_id"),
            ))
            val messageId = mapOf("message_id" to extras.getString("google.message_id"))

            // A missing "url" extra ends the launch without tracking; missing campaign or message
            // fields are sent as null values.
            val trackingData = TrackingData(
                target_uri = extras.getString("url") ?: return@launch,
                offer_data = campaignData,
                user_data = messageId
            )
            pushApi.trackNotification(deviceId, trackingData)
        }
    }
}
