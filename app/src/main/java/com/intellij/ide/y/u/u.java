package com.intellij.ide.y.u;

/**
 * An item that names a plugin.
 */
public interface u {
}
