// Stand-in for the IntelliJ Platform's ScaleContext (host API).
package com.intellij.ui.scale;

import java.awt.Component;
import java.awt.GraphicsConfiguration;

public final class ScaleContext {
  private final double scale;

  private ScaleContext(double scale) { this.scale = scale; }

  public static ScaleContext create() { return new ScaleContext(1.0); }

  public static ScaleContext create(Component component) {
    GraphicsConfiguration gc = component == null ? null : component.getGraphicsConfiguration();
    return new ScaleContext(gc == null ? 1.0 : gc.getDefaultTransform().getScaleX());
  }

  public double getScale() { return scale; }
}
