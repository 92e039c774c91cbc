// Stand-in for the IntelliJ Platform's DarculaCheckBoxUI (host API).
package com.intellij.ide.ui.laf.darcula.ui;

import javax.swing.plaf.basic.BasicCheckBoxUI;

public class DarculaCheckBoxUI extends BasicCheckBoxUI {
}
