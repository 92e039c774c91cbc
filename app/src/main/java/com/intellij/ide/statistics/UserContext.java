package com.intellij.ide.statistics;

/**
 * The user a usage event is reported for.
 */
public interface UserContext {
}
