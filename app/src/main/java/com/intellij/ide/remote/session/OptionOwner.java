package com.intellij.ide.remote.session;

/** An entity of a session model that owns options. */
public interface OptionOwner extends Bindable {
}
