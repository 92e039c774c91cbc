package com.intellij.ide.remote;

import com.intellij.ide.IdeBundle;
import org.jetbrains.annotations.NotNull;

/** Messages of the remote panels and actions; the key parts are the obfuscated caller key. */
public final class MessageFactory {
  private MessageFactory() {
  }

  public static @NotNull String create(short keyHigh, char keyMiddle, int keyLow, @NotNull String key, Object... params) {
    return IdeBundle.message(key, params);
  }

  public static @NotNull String format(short keyHigh, char keyMiddle, int keyLow, @NotNull String key, Object... params) {
    return create(keyHigh, keyMiddle, keyLow, key, params);
  }
}
