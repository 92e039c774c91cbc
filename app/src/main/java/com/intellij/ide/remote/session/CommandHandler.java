package com.intellij.ide.remote.session;

/** An entity of a session model that handles commands. */
public interface CommandHandler extends Bindable {
}
