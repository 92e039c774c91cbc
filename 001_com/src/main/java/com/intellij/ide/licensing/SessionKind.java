package com.intellij.ide.licensing;

/** The kind of a licence session request. */
public enum SessionKind {
}
