package com.intellij.ide.licensing.registry;

/**
 * Receives the events of a JSON walk: a property and its value, and entering/leaving objects and arrays.
 * Each method answers whether the walk goes on.
 */
public interface PropertyHost {
  boolean invokeProperty(long pid, String propName, String value);

  boolean increment(long pid, String propName);

  boolean decrement(String propName, long pid);

  boolean acquire(long pid, String propName);

  boolean release(long pid, String value);
}
