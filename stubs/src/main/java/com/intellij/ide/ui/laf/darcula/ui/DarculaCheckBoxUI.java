// Stand-in for the IntelliJ Platform's DarculaCheckBoxUI (host API).
package com.intellij.ide.ui.laf.darcula.ui;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicCheckBoxUI;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Rectangle;

public class DarculaCheckBoxUI extends BasicCheckBoxUI {
  /** Where the check box paints its text: laid out as Swing lays out the label of a button. */
  public Rectangle getTextRect(JCheckBox checkBox) {
    Insets insets = checkBox.getInsets();
    Rectangle view = new Rectangle(insets.left, insets.top, checkBox.getWidth() - insets.left - insets.right,
                                   checkBox.getHeight() - insets.top - insets.bottom);
    Rectangle icon = new Rectangle();
    Rectangle text = new Rectangle();
    FontMetrics fm = checkBox.getFontMetrics(checkBox.getFont());
    AbstractButton b = checkBox;
    SwingUtilities.layoutCompoundLabel(b, fm, b.getText(), getDefaultIcon(), b.getVerticalAlignment(), b.getHorizontalAlignment(),
                                       b.getVerticalTextPosition(), b.getHorizontalTextPosition(), view, icon, text,
                                       b.getIconTextGap());
    return text;
  }
}
