package com.intellij.ide.remote;

/** A remote session that bridge handlers work for. */
public interface RemoteSession {
}
