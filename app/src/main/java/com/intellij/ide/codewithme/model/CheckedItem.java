package com.intellij.ide.codewithme.model;

/** A licence item checked against criteria. */
public interface CheckedItem {
}
