package com.intellij.ide.consent2;

/** Told each status the consent experiment moves to. */
@FunctionalInterface
public interface Callback {
  void statusChanged(ExperimentStatus status);
}
