// Stand-in for the IntelliJ Platform's UIUtil (host API).
package com.intellij.util.ui;

import javax.swing.UIManager;

public final class UIUtil {
  private UIUtil() {}

  public static boolean isUnderDarcula() {
    return UIManager.getLookAndFeel() != null && UIManager.getLookAndFeel().getName().contains("Darcula");
  }
}
