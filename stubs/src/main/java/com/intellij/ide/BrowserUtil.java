// Stand-in for the IntelliJ Platform's BrowserUtil (host API).
package com.intellij.ide;

import java.awt.Desktop;
import java.net.URI;

public final class BrowserUtil {
  private BrowserUtil() {}

  public static void browse(String url) {
    try {
      if (!java.awt.GraphicsEnvironment.isHeadless() && Desktop.isDesktopSupported()) Desktop.getDesktop().browse(URI.create(url));
    }
    catch (Exception ignored) {
    }
  }
}
