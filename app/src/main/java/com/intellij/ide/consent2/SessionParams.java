package com.intellij.ide.consent2;

/** The parameters a licence or consent session runs with. */
public interface SessionParams {
}
