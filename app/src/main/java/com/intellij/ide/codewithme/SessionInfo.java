package com.intellij.ide.codewithme;

import com.intellij.ide.licensing.ClientId2;
import org.jetbrains.annotations.NotNull;

/** Identifies the plug-in a licensing session is for; its store is kept under this id. */
public class SessionInfo extends ClientId2 {
  public SessionInfo(@NotNull String value) {
    super(value);
  }
}
