package com.intellij.ide.remote.session;

/** Flags the session code branches on; all clear. */
public final class ControlFlags {
  private ControlFlags() {
  }

  private static int current;

  public static int current() {
    return current;
  }

  private static int primary;

  public static int primary() {
    return primary;
  }

  private static int secondary;

  public static int secondary() {
    return secondary;
  }

  private static int value;

  public static int value() {
    return value;
  }
}
