// Stand-in for the IntelliJ Platform's AccessibleAnnouncerUtil (host API).
package com.intellij.util.ui.accessibility;

import java.awt.Component;

public final class AccessibleAnnouncerUtil {
  private AccessibleAnnouncerUtil() {}

  /** The stand-in host has no screen reader. */
  public static boolean isAnnouncingAvailable() { return false; }

  public static void announce(Component component, String text, boolean interrupt) {}
}
