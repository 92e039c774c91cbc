package com.intellij.ide.statistics;

/**
 * The branch guard of the event logger: none (null) until something sets one.
 */
final class Selectable {
  private static volatile int[] current;

  private Selectable() {}

  static int[] current() {
    return current;
  }

  static void set(int[] value) {
    current = value;
  }
}
