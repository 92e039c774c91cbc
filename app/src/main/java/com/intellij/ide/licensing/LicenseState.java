package com.intellij.ide.licensing;

/**
 * The state of the licence a session runs under, as its record store and observers see it.
 */
public abstract class LicenseState {
}
