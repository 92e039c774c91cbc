package com.intellij.ide.remote.session;

/** The model behind a collaboration panel. */
public interface ComponentModel extends Bindable {
}
