package com.intellij.ide.y;

/**
 * A view of the service over one registry.
 */
public interface Y {
}
