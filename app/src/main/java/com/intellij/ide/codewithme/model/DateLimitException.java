package com.intellij.ide.codewithme.model;

import java.util.Date;

/** A licence item is limited to a date. */
public class DateLimitException extends Exception {
  private final Date date;

  public DateLimitException(long key, Date date) {
    super(String.valueOf(date));
    this.date = date;
  }

  public Date getDate() {
    return date;
  }
}
