package com.intellij.ide.consent2;

/** The experiment a consent panel belongs to. */
public interface ExperimentHandle {
}
