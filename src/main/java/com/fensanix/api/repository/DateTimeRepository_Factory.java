/*
 * Produces DateTimeRepository objects, which need no dependencies, and create hands out one shared
 * factory.
 */
package com.fensanix.api.repository;

import dagger.internal.Factory;

public final class DateTimeRepository_Factory implements Factory<DateTimeRepository> {
  @Override
  public DateTimeRepository get() {
    return newInstance();
  }

  public static DateTimeRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DateTimeRepository newInstance() {
    return new DateTimeRepository();
  }

  /**
   * The JVM initializes this holder, and so INSTANCE, once, on the first call to create.
   */
  private static final class InstanceHolder {
    static final DateTimeRepository_Factory INSTANCE = new DateTimeRepository_Factory();
  }
}
