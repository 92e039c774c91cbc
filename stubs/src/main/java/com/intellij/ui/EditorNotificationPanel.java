// Stand-in for the IntelliJ Platform's EditorNotificationPanel (host API).
package com.intellij.ui;

import javax.swing.JPanel;

public class EditorNotificationPanel extends JPanel {
  public enum Status { Info, Success, Warning, Error, Promo }
}
