package com.intellij.ide.remote.session;

public interface ClientRunnableProvider {
}
