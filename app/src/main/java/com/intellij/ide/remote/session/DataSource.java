package com.intellij.ide.remote.session;

/** An entity of a session model that supplies data. */
public interface DataSource extends Bindable {
}
