package com.intellij.ide.remote.session;

/** A lookup answered by the fallback: the days that remain. */
public final class FallbackResult implements Descriptor {
  private final int days;

  public FallbackResult(int days) {
    this.days = days;
  }

  public int getDays() {
    return days;
  }
}
