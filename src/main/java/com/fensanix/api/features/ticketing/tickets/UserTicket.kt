/*
 * Models a purchased ticket that Moshi reads from JSON, that is keyed by `id` for object storage,
 * and that travels between Android components as a `Parcelable`. The ticket's status is worked out
 * from `expiry` and `activationDate` against the current clock, and `isAvailable` combines that
 * status with the embedded words of the day. `writeToParcel` and `Creator.createFromParcel` must
 * handle the fields in exactly the same order, or later fields are read from the wrong bytes.
 */
package com.fensanix.api.features.ticketing.tickets

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.serialiser.DateTimeParceler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.dizitart.no2.objects.Id
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
open class UserTicket(
    @Id
    @Json(name = "id")
    var id: String,

    @Json(name = "expiry")
    var expiry: DateTime,

    @Json(name = "activationDate")
    var activationDate: DateTime?,

    @Json(name = "purchaseDate")
    var purchaseDate: DateTime,

    @Json(name = "purchaseExpiry")
    var purchaseExpiry: DateTime?,

    @Json(name = "purchasePrice")
    var purchasePrice: Int,

    @Json(name = "originalQuantity")
    var originalQuantity: Int,

    @Json(name = "remainingQuantity")
    var remainingQuantity: Int,

    @Json(name = "passengers")
    var passengers: String? = null,

    @Json(name = "disabled")
    var disabled: Boolean = false,

    @Json(name = "_links")
    var links: UserTicketLinks = UserTicketLinks(),

    @Json(name = "_embedded")
    var embeds: UserTicketEmbeds = UserTicketEmbeds()
) : Parcelable {

  val topup
    get() = embeds.topup

  val barcode
    get() = embeds.barcode

  /**
   * When `expiry` equals the current instant, this is false and `isActivated` is also false, so at
   * that moment `status` falls through to INACTIVE.
   */
  fun isExpired() = expiry.isBeforeNow

  /**
   * Both conditions are required, so a ticket that has never been activated stays INACTIVE even
   * when its expiry is still in the future.
   */
  fun isActivated() = (activationDate != null) && expiry.isAfterNow

  /**
   * Only tickets bought with two or more units count; a quantity of 1 or 0 is not a carnet.
   */
  val isCarnet: Boolean
    get() = originalQuantity > 1

  /**
   * A blank href counts as no activation being offered.
   */
  val canActivate: Boolean
    get() = links.activateLink.href.isNotBlank()

  val hasVerificationRequirements: Boolean
    get() {
      return links.verificationRequirements.isNotEmpty()
    }

  /**
   * A not available remaining ticket means it is active but not valid at the current time of the day.
   * Currently this is taken from a WordOfTheDay.
   */
  fun isAvailable() = if(status == TicketStatus.ACTIVE) {
      // Evaluating `word` scans the embedded list against the clock again, so the result can
      // change between calls.
      word != null
    } else {
      true
    }

  val status: TicketStatus
    get() = when {
      isExpired() -> TicketStatus.EXPIRED
      isActivated() -> TicketStatus.ACTIVE
      else -> TicketStatus.INACTIVE
    }

  val word: Word?
    get() {
      if (embeds.wordsOfTheDay.isEmpty()) {
        return null
      }
      // The current time is captured once and used only for the exact-boundary equality checks;
      // Joda `equals` also compares the chronology, so a matching instant in another chronology
      // does not count.
      val date = DateTime.now()

      // first word whose validity window contains the current time
      embeds.wordsOfTheDay.forEach {
        // The list is scanned in order, so when windows overlap the earlier entry wins. Example:
        // with windows 08:00–10:00 and 09:00–11:00 at 09:30, the first is returned.
        if ((it.start.isBeforeNow && it.end.isAfterNow) || it.start == date || it.end == date) {
          return it
        }
      }
      return null
    }

  /**
   * The nullable dates go through `DateTimeParceler`, while `expiry` and `purchaseDate` are
   * written as `Serializable`; the read side mirrors each choice.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeSerializable(expiry)
    DateTimeParceler.write(activationDate, parcel, flags)
    parcel.writeSerializable(purchaseDate)
    DateTimeParceler.write(purchaseExpiry, parcel, flags)
    parcel.writeInt(purchasePrice)
    parcel.writeInt(originalQuantity)
    parcel.writeInt(remainingQuantity)
    parcel.writeString(passengers)
    // Stored as 1 or 0 and read back as any non-zero value meaning true.
    parcel.writeInt(if(disabled) 1 else 0)
    // The nested objects are written inline with no type marker, so the reader rebuilds them by
    // calling their `CREATOR`s directly, in this same order.
    links.writeToParcel(parcel, flags)
    embeds.writeToParcel(parcel, flags)
  }

  override fun describeContents() = 0

  class Creator : Parcelable.Creator<UserTicket> {
    override fun newArray(size: Int): Array<UserTicket?> {
      return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): UserTicket {
      return UserTicket(
          id = parcel.readString()!!,
          expiry = parcel.readSerializable() as DateTime,
          activationDate = DateTimeParceler.create(parcel),
          purchaseDate = parcel.readSerializable() as DateTime,
          purchaseExpiry = DateTimeParceler.create(parcel),
          purchasePrice = parcel.readInt(),
          originalQuantity = parcel.readInt(),
          remainingQuantity = parcel.readInt(),
          passengers = parcel.readString(),
          disabled = parcel.readInt() != 0,
          links = UserTicketLinks.CREATOR.createFromParcel(parcel),
          embeds = UserTicketEmbeds.CREATOR.createFromParcel(parcel))
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UserTicket> = Creator()
  }
}
