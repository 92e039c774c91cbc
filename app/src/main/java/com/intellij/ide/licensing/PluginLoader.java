package com.intellij.ide.licensing;

/**
 * Holds the project a licence check reports to, once it is loaded.
 */
public interface PluginLoader {
}
