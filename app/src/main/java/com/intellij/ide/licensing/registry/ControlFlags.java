package com.intellij.ide.licensing.registry;

/**
 * Branch flags of the property registry (ArgBundle): fixed when the class loads.
 */
final class ControlFlags {
  private static final boolean ON = Boolean.parseBoolean("true");

  private ControlFlags() {}

  static boolean primary() { return ON; }

  static boolean secondary() { return !ON; }
}
