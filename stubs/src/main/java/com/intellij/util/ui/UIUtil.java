// Stand-in for the IntelliJ Platform's UIUtil (host API).
package com.intellij.util.ui;

import javax.swing.UIManager;

public final class UIUtil {
  private UIUtil() {}

  public static void setCursor(java.awt.Component component, java.awt.Cursor cursor) {
    if (component.getCursor() != cursor) component.setCursor(cursor);
  }

  public static void invokeLaterIfNeeded(Runnable runnable) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) runnable.run();
    else javax.swing.SwingUtilities.invokeLater(runnable);
  }

  public static boolean isUnderDarcula() {
    return UIManager.getLookAndFeel() != null && UIManager.getLookAndFeel().getName().contains("Darcula");
  }

  /** The font, with the platform's fallback fonts for characters it lacks. */
  public static java.awt.Font getFontWithFallback(java.awt.Font font) {
    return new javax.swing.plaf.FontUIResource(font);
  }

  /** The character that marks the next one as the mnemonic. */
  public static final char MNEMONIC = 0x1B;

  public static int getDisplayMnemonicIndex(String text) { return text.indexOf(MNEMONIC); }

  public static String removeMnemonic(String text) { return text.replace(String.valueOf(MNEMONIC), ""); }
}
