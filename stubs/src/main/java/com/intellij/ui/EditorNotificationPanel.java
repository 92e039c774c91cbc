// Stand-in for the IntelliJ Platform's EditorNotificationPanel (host API).
package com.intellij.ui;

import javax.swing.JPanel;

public class EditorNotificationPanel extends JPanel {
  public enum Status { Info, Success, Warning, Error, Promo }

  private String text = "";
  private Runnable closeAction;

  public EditorNotificationPanel() {}

  public EditorNotificationPanel(java.awt.Color background) {
    setBackground(background);
  }

  public String getText() { return text; }

  public void setText(String text) { this.text = text; }

  /** What the panel's close button does. */
  public void setCloseAction(Runnable action) { this.closeAction = action; }
}
