// Stand-in for the IntelliJ Platform's AppUIUtil (host API).
package com.intellij.ui;

import com.intellij.ui.scale.ScaleContext;

import javax.swing.Icon;
import java.awt.Component;
import java.awt.Graphics;

public final class AppUIUtil {
  private AppUIUtil() {}

  /** The application icon: the stand-in application has none, so an empty icon of the asked size. */
  public static Icon loadApplicationIcon(ScaleContext context, int size) {
    int scaled = (int) Math.round(size * context.getScale());
    return new Icon() {
      @Override public void paintIcon(Component c, Graphics g, int x, int y) {}
      @Override public int getIconWidth() { return scaled; }
      @Override public int getIconHeight() { return scaled; }
    };
  }

  public static void invokeOnEdt(Runnable runnable) {
    com.intellij.util.ui.UIUtil.invokeLaterIfNeeded(runnable);
  }

  /** The fractional-metrics hint the UI draws text with. */
  public static Object getAdjustedFractionalMetricsValue() {
    return java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_OFF;
  }
}
