// Stand-in for the IntelliJ Platform's HttpConfigurable (proxy settings) (host API).
package com.intellij.util.net;

import javax.swing.JComponent;

public class HttpConfigurable {
  /** Opens the proxy settings; the stand-in host has no settings dialog, so nothing changes. */
  public static boolean editConfigurable(JComponent parent) { return false; }
}
