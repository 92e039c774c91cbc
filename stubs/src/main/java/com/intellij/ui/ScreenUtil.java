// Stand-in for the IntelliJ Platform's ScreenUtil (host API): keeps a window's bounds on a screen.
package com.intellij.ui;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

public final class ScreenUtil {
  private ScreenUtil() {}

  /** Moves and shrinks [rect] into the screen it is mostly on (the whole virtual screen here). */
  public static void fitToScreen(Rectangle rect) {
    if (GraphicsEnvironment.isHeadless()) return;
    Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    rect.width = Math.min(rect.width, screen.width);
    rect.height = Math.min(rect.height, screen.height);
    rect.x = Math.max(screen.x, Math.min(rect.x, screen.x + screen.width - rect.width));
    rect.y = Math.max(screen.y, Math.min(rect.y, screen.y + screen.height - rect.height));
  }
}
