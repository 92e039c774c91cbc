package com.intellij.ide.licensing;

/**
 * Branch flags of the licence tree (RemoteTreeNode): fixed when the class loads.
 */
final class ControlFlags {
  private static final boolean ON = Boolean.parseBoolean("true");

  private ControlFlags() {}

  static boolean isOn() { return ON; }

  static boolean isOff() { return !ON; }
}
