// Stand-in for the IntelliJ Platform's IdeBundle (host API).
package com.intellij.ide;

import java.text.MessageFormat;

/** The platform's message bundle; the stand-in has no bundle, so the key itself is the pattern. */
public final class IdeBundle {
  private IdeBundle() {}

  public static String message(String key, Object... params) {
    return params == null || params.length == 0 ? key : MessageFormat.format(key, params);
  }
}
