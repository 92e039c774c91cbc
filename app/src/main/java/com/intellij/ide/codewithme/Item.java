package com.intellij.ide.codewithme;

/** An item of a selection list. */
public interface Item {
}
