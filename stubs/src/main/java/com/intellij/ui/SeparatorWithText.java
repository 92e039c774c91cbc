// Stand-in for the IntelliJ Platform's SeparatorWithText (host API).
package com.intellij.ui;

import javax.swing.JComponent;

public class SeparatorWithText extends JComponent {
  private String caption;
  private boolean captionCentered = true;

  public void setCaption(String caption) { this.caption = caption; }

  public String getCaption() { return caption; }

  public void setCaptionCentered(boolean captionCentered) { this.captionCentered = captionCentered; }

  public boolean isCaptionCentered() { return captionCentered; }
}
