package com.intellij.ide.consent;

/** Flags the consent resolver branches on; none. */
public final class FlowState {
  private FlowState() {
  }

  private static int[] current;

  public static int[] current() {
    return current;
  }
}
