package com.intellij.ide.codewithme;

/** Where a licensing session of a plug-in comes from. */
public interface SessionSource {
}
