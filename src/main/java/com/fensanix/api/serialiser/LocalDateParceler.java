package com.fensanix.api.serialiser;

import android.os.Parcel;

import org.joda.time.LocalDate;

/**
 * Writes a joda LocalDate, or null, to a Parcel and reads it back: a presence flag, then the ISO
 * date ("2024-05-01").
 */
public final class LocalDateParceler {
  private LocalDateParceler() {
  }

  public static void write(LocalDate date, Parcel parcel, int flags) {
    if (date == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeString(date.toString());
    }
  }

  public static LocalDate create(Parcel parcel) {
    return parcel.readInt() == 0 ? null : LocalDate.parse(parcel.readString());
  }
}
