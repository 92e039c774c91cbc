package com.intellij.ide.codewithme.ui;

/** The kind of a panel. */
public enum PanelKind {
}
