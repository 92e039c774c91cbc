// Stand-in for the IntelliJ Platform's Prefs (host API): the IDE's small per-user preferences.
// The stand-in host keeps them in memory for the run.
package com.intellij.ide;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Prefs {
  private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();

  private Prefs() {}

  public static long getLong(String key, long def) {
    return VALUES.get(key) instanceof Long value ? value : def;
  }

  public static void putLong(String key, long value) {
    VALUES.put(key, value);
  }

  public static byte[] getByteArray(String key, byte[] def) {
    return VALUES.get(key) instanceof byte[] value ? value.clone() : def;
  }

  public static void remove(String key) {
    VALUES.remove(key);
  }
}
