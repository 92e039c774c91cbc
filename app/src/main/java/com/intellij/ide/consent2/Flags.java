package com.intellij.ide.consent2;

/** The presenter of a consent panel. */
public interface Flags {
}
