package com.intellij.ide.remote.session;

/** An action a collaboration panel shows as a button. */
public interface ActionItem {
}
