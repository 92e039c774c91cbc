package com.intellij.ide.y;

/**
 * The source the service's entries are read from, looked up by product name.
 */
public interface E {
}
