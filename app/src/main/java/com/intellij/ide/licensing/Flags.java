package com.intellij.ide.licensing;

/**
 * Branch flags of the licence-file classes (FileStore, JsonWalker, SessionRecordStore): fixed when the class loads,
 * {@code true} for the taken branch and {@code false} for the other.
 */
public class Flags {
  private static final boolean ON = Boolean.parseBoolean("true");

  static boolean primary() { return ON; }

  static boolean secondary() { return !ON; }

  static boolean enabled() { return ON; }

  static boolean disabled() { return !ON; }

  static boolean readerFlag() { return ON; }

  static boolean walkerFlag() { return !ON; }
}
