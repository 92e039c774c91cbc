package com.intellij.ide.consent2;

/** The task behind a consent panel. */
public interface RemoteTask {
}
