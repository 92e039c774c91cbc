package com.intellij.ide.consent;

/** What a consent action applies to. */
public interface ActionTarget {
}
