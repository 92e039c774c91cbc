package com.intellij.ide.codewithme;

/** A marker the code with me panels branch on. */
public final class Marker {
}
