package com.intellij.ide.codewithme.model;

/** Where the licence records of a session are kept. */
public interface Store {
}
