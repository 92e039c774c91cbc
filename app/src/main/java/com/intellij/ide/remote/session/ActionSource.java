package com.intellij.ide.remote.session;

/** An entity of a session model that supplies actions. */
public interface ActionSource extends Bindable {
}
