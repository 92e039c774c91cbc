package com.intellij.ide.y;

/**
 * A handler told of a change between two values.
 */
public interface e {
}
