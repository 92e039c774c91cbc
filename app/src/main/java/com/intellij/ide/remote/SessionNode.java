package com.intellij.ide.remote;

/** A node of a remote licence session: its record store, its client handler. */
public interface SessionNode {
}
