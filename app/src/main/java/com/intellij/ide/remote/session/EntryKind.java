package com.intellij.ide.remote.session;

/** The kind of a session entry. */
public enum EntryKind {
}
