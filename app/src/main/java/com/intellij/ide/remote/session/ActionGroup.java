package com.intellij.ide.remote.session;

/** A group of entries a session entry hands to its consumers. */
public interface ActionGroup {
}
