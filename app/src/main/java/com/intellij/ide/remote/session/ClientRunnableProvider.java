package com.intellij.ide.remote.session;

/** Provides runnables for the focused dialog of a client. */
public interface ClientRunnableProvider {
}
