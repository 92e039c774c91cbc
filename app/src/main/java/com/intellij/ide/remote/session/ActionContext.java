package com.intellij.ide.remote.session;

/** An entity of a session model that gives an action its context. */
public interface ActionContext extends Bindable {
}
