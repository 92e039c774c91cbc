package com.intellij.ide.remote.session;

/** An action run by a click. */
public interface ClickAction extends ActionItem {
}
