// Stand-in for the IntelliJ Platform's JBTextField (host API).
package com.intellij.ui.components;

import javax.swing.JTextField;

public class JBTextField extends JTextField {
  private final StatusText emptyText = new StatusText();

  public JBTextField() { super(); }

  public StatusText getEmptyText() { return emptyText; }

  /** The text shown while the field is empty. */
  public static final class StatusText {
    private String text = "";

    public StatusText setText(String text) { this.text = text; return this; }

    public String getText() { return text; }
  }
}
