package com.intellij.ide.remote.session;

/** The value a property holds. */
public final class PropertyValue<T> {
  private final T value;

  public PropertyValue(T value) {
    this.value = value;
  }

  public T getValue() {
    return value;
  }
}
