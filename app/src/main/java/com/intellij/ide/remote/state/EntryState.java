package com.intellij.ide.remote.state;

/** The state of a session entry. */
public enum EntryState {
}
