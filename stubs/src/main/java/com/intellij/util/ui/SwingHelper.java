// Stand-in for the IntelliJ Platform's SwingHelper (host API).
package com.intellij.util.ui;

import javax.swing.JEditorPane;

public final class SwingHelper {
  private SwingHelper() {}

  public static final class HtmlViewerBuilder {
    public JEditorPane create() {
      JEditorPane pane = new JEditorPane("text/html", "");
      pane.setEditable(false);
      pane.setOpaque(false);
      return pane;
    }
  }
}
