package com.intellij.ide.codewithme;

/** Checks one item a licence offers: true when it applies, false when it doesn't; it throws when the item is refused. */
@FunctionalInterface
public interface Handler {
  boolean accept(Object item);
}
