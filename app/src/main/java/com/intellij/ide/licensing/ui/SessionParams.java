package com.intellij.ide.licensing.ui;

/**
 * What a sign-in dialog is opened with: the account session and what to ask for.
 */
public interface SessionParams {
}
