package com.intellij.ide.codewithme.model;

/** A licence item that carries a flag. */
public interface FlaggedItem {
}
