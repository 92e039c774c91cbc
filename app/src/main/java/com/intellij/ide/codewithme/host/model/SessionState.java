package com.intellij.ide.codewithme.host.model;

/** The state of a host session. */
public enum SessionState {
}
