package com.fensanix.api.serialiser;

import android.os.Parcel;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Writes a joda DateTime, or null, to a Parcel and reads it back: a presence flag, then the instant
 * in milliseconds and the id of its time zone.
 */
public final class DateTimeParceler {
  private DateTimeParceler() {
  }

  public static void write(DateTime dateTime, Parcel parcel, int flags) {
    if (dateTime == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeLong(dateTime.getMillis());
      parcel.writeString(dateTime.getZone().getID());
    }
  }

  public static DateTime create(Parcel parcel) {
    if (parcel.readInt() == 0) {
      return null;
    }
    long millis = parcel.readLong();
    return new DateTime(millis, DateTimeZone.forID(parcel.readString()));
  }
}
