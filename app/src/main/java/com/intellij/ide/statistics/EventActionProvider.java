package com.intellij.ide.statistics;

/**
 * Names the action a usage event records.
 */
public interface EventActionProvider {
}
