package com.intellij.ide.remote.session;

/** A source of session events that an entity is built from. */
public interface EventSource {
}
