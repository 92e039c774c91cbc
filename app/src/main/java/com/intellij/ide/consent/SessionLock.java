package com.intellij.ide.consent;

import com.intellij.ide.licensing.ClientId2;
import org.jetbrains.annotations.NotNull;

/** The lock a licence/consent session holds for its clients: describes a client by its id. */
public interface SessionLock {
  String describeClient(@NotNull ClientId2 id);
}
