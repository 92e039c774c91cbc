package com.intellij.ide.y;

/**
 * An entry's index over its source.
 */
public interface I {
}
