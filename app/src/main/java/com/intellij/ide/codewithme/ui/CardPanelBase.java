package com.intellij.ide.codewithme.ui;

/** The sessions the banner panels branch on; none. */
public final class CardPanelBase {
  private CardPanelBase() {
  }

  private static com.intellij.ide.remote.session.ClientSession[] sessions;

  public static com.intellij.ide.remote.session.ClientSession[] sessions() {
    return sessions;
  }
}
