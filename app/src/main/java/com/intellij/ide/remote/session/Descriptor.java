package com.intellij.ide.remote.session;

/** What a session lookup describes. */
public interface Descriptor {
}
