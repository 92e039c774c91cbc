// Stand-in for the IntelliJ Platform's BrowserHyperlinkListener (host API).
package com.intellij.ui;

import com.intellij.ide.BrowserUtil;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class BrowserHyperlinkListener implements HyperlinkListener {
  public static final BrowserHyperlinkListener INSTANCE = new BrowserHyperlinkListener();

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
      BrowserUtil.browse(e.getURL().toExternalForm());
    }
  }
}
