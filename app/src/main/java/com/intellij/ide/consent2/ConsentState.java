package com.intellij.ide.consent2;

/** The state of a consent panel. */
public enum ConsentState {
}
