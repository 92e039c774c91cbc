package com.intellij.ide.licensing;

/**
 * A listener that belongs to one plug-in's licence check (a FeedbackTask) rather than to the whole tree.
 */
public interface TaskBoundListener extends ExperimentListener {
  FeedbackTask getTask();
}
