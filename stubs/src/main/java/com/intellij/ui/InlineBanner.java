// Stand-in for the IntelliJ Platform's InlineBanner (host API).
package com.intellij.ui;

import javax.swing.JLabel;
import javax.swing.JPanel;
import java.util.LinkedHashMap;
import java.util.Map;

public class InlineBanner extends JPanel {
  private final JLabel message = new JLabel();
  private final Map<String, Runnable> actions = new LinkedHashMap<>();
  private Runnable closeAction;
  private boolean closeButton = true;
  private EditorNotificationPanel.Status status;

  public InlineBanner(String messageText, EditorNotificationPanel.Status status) {
    this.status = status;
    message.setText(messageText);
    add(message);
  }

  public InlineBanner addAction(String name, Runnable action) { actions.put(name, action); return this; }

  public InlineBanner setCloseAction(Runnable action) { closeAction = action; return this; }

  public InlineBanner showCloseButton(boolean visible) { closeButton = visible; return this; }

  public InlineBanner setMessage(String messageText) { message.setText(messageText); return this; }

  public String getMessage() { return message.getText(); }

  public EditorNotificationPanel.Status getStatus() { return status; }

  /** Closes the banner as its close button does. */
  public void close() {
    if (closeAction != null) closeAction.run();
    setVisible(false);
  }
}
