package com.intellij.ide.remote.session;

import com.intellij.ide.remote.session.model.RemoteKey;
import org.jetbrains.annotations.NotNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A property of a {@link Bindable}: a remote key as the local model names it. */
public class PropertyKey<T> extends RemoteKey<T> {
  private static final Map<RemoteKey<?>, PropertyKey<?>> LOCAL = new ConcurrentHashMap<>();
  private static int flag;

  public PropertyKey(@NotNull String name) {
    super(name);
  }

  /** The property a remote key stands for: the key itself when it is one, else one property per remote key. */
  public static PropertyKey of(RemoteKey<?> key) {
    if (key instanceof PropertyKey<?> property) return property;
    return LOCAL.computeIfAbsent(key, k -> new PropertyKey<>(k.getName()));
  }

  public static int getFlag() {
    return flag;
  }
}
