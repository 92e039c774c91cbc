// Stand-in for the IntelliJ Platform's MessageDialogBuilder (host API).
package com.intellij.openapi.ui;

import javax.swing.JOptionPane;
import java.awt.Component;
import java.awt.GraphicsEnvironment;

public abstract class MessageDialogBuilder {
  public static final class Message {
    private final String title;
    private final String message;
    private String[] buttons = {"OK"};

    public Message(String title, String message) {
      this.title = title;
      this.message = message;
    }

    public Message buttons(String... buttons) { this.buttons = buttons; return this; }

    /** Shows the message and returns the chosen button's text; null when no choice was made (headless: none). */
    public String show(Object project, Component parent) {
      if (GraphicsEnvironment.isHeadless()) return null;
      int i = JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, buttons, buttons[0]);
      return i < 0 ? null : buttons[i];
    }
  }
}
