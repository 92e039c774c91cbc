package com.intellij.ide.licensing;

/**
 * What a licence request resolves to: the licence assets it yields.
 */
public interface SessionData {
}
