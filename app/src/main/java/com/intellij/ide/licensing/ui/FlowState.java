package com.intellij.ide.licensing.ui;

/**
 * The branch mode of the sign-in dialogs (DetailPanel): fixed when the class loads.
 */
final class FlowState {
  private static final int MODE = Integer.parseInt("1");

  private FlowState() {}

  static int mode() { return MODE; }

  static int inverseMode() { return MODE ^ 1; }
}
