package com.intellij.ide.codewithme.ui;

/** What a selection panel is shown in. */
public class PanelContext {
}
