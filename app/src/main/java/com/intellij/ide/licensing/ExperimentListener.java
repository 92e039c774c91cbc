package com.intellij.ide.licensing;

/**
 * Listens to the licence state of one client in the licence tree.
 */
public interface ExperimentListener {
}
