package com.intellij.ide.remote.licensing;

/** What a licence session covers. */
public enum SessionScope {
}
