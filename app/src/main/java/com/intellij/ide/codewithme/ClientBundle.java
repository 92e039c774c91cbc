package com.intellij.ide.codewithme;

import com.intellij.ide.IdeBundle;
import org.jetbrains.annotations.NotNull;

/** Messages of the code with me panels; the key parts are the obfuscated caller key, the text comes from the bundle. */
public final class ClientBundle {
  private ClientBundle() {
  }

  public static @NotNull String message(short keyHigh, char keyMiddle, int keyLow, @NotNull String key, Object... params) {
    return IdeBundle.message(key, params);
  }
}
