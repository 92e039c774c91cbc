package com.intellij.ide.y.L;

/**
 * A registry entry of J, by name. Its static predicates are J's branch flags, fixed when the class loads.
 */
public class p {
  private static final boolean ON = Boolean.parseBoolean("true");

  static boolean z() { return !ON; }

  static boolean H() { return ON; }
}
