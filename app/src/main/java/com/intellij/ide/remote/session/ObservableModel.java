package com.intellij.ide.remote.session;

/** The model of one option, observed by the binding of the option. */
public interface ObservableModel extends Bindable {
}
