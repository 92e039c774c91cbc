package com.intellij.ide.remote.session;

/** An action handled by the handler of the panel. */
public interface ActionHandler extends ActionItem {
}
