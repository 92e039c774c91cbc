package com.intellij.ide.consent;

/** Tokens the consent code branches on; none. */
public final class NotificationBridge {
  private NotificationBridge() {
  }

  private static int[] tokens;

  public static int[] getTokens() {
    return tokens;
  }
}
