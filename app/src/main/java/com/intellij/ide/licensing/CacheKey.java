package com.intellij.ide.licensing;

import com.intellij.ide.licensing.registry.Property2;
import com.intellij.ide.licensing.registry.PropertyHost;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Picks one string value out of a JSON walk: the property {@code name} inside the object that {@code context}
 * names (the top-level object when {@code context} is null). The walk stops once the value is found.
 */
final class CacheKey implements PropertyHost {
  private final String name;
  private final Property2 context;
  private final Deque<String> enclosing = new ArrayDeque<>();
  String value;

  CacheKey(String name, long key, Property2 context) {
    this.name = name;
    this.context = context;
  }

  private boolean inContext() {
    if (context == null) {
      return enclosing.size() == 1;
    }
    return enclosing.size() >= 2 && context.matches(enclosing.peek());
  }

  @Override
  public boolean invokeProperty(long pid, String propName, String value) {
    if (this.value == null && name.equals(propName) && inContext()) {
      this.value = value;
      return false;
    }
    return true;
  }

  @Override
  public boolean increment(long pid, String propName) {
    enclosing.push(propName == null ? "" : propName);
    return true;
  }

  @Override
  public boolean decrement(String propName, long pid) {
    enclosing.poll();
    return true;
  }

  @Override
  public boolean acquire(long pid, String propName) {
    enclosing.push(propName == null ? "" : propName);
    return true;
  }

  @Override
  public boolean release(long pid, String value) {
    enclosing.poll();
    return true;
  }
}
