package com.intellij.ide.licensing;

/**
 * What handles the licence state of one client in a licence tree: the host's own entry, or one plug-in's
 * licence check (a FeedbackTask).
 */
public interface SessionHandlerHolder {
}
