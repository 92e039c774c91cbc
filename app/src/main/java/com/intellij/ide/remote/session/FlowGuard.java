package com.intellij.ide.remote.session;

/** Flags the session model code branches on; all clear. */
public final class FlowGuard {
  private FlowGuard() {
  }

  private static int primary;

  public static int primary() {
    return primary;
  }

  private static int secondary;

  public static int secondary() {
    return secondary;
  }
}
