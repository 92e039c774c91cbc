package com.intellij.ide.remote;

/** Handles how a licence or consent session ends for this kind of client. */
public interface SessionHandler {
}
