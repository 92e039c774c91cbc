package com.intellij.ide.codewithme.ui;

public class PanelBase<T> {
}
