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

  /** The component and its descendants, parents before children. */
  public static Traverser uiTraverser(java.awt.Component root) { return new Traverser(root); }

  public static final class Traverser {
    private final java.awt.Component root;
    Traverser(java.awt.Component root) { this.root = root; }

    public com.intellij.util.containers.JBIterable<java.awt.Component> preOrderDfsTraversal() {
      java.util.List<java.awt.Component> all = new java.util.ArrayList<>();
      collect(root, all);
      return com.intellij.util.containers.JBIterable.from(all);
    }

    private static void collect(java.awt.Component c, java.util.List<java.awt.Component> out) {
      out.add(c);
      if (c instanceof java.awt.Container container) {
        for (java.awt.Component child : container.getComponents()) collect(child, out);
      }
    }
  }

  public static void layoutRecursively(java.awt.Component component) {
    if (!(component instanceof java.awt.Container container)) return;
    synchronized (container.getTreeLock()) {
      container.doLayout();
      for (java.awt.Component child : container.getComponents()) layoutRecursively(child);
    }
  }

  public static java.awt.Color toAlpha(java.awt.Color color, int alpha) {
    return new java.awt.Color(color.getRed(), color.getGreen(), color.getBlue(), Math.max(0, Math.min(255, alpha)));
  }
}
