package com.intellij.ide.remote.consent;

import com.intellij.ide.consent2.SessionParams;
import com.intellij.ide.licensing.AccountSession;
import com.intellij.ide.remote.licensing.SessionScope;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The parameters of a session signed in with an account, over a scope. */
public final class DefaultSessionParams implements SessionParams {
  private final @Nullable AccountSession account;
  private final @NotNull SessionScope scope;

  public DefaultSessionParams(@Nullable AccountSession account, @NotNull SessionScope scope) {
    this.account = account;
    this.scope = scope;
  }

  public @Nullable AccountSession getAccount() {
    return account;
  }

  public @NotNull SessionScope getScope() {
    return scope;
  }
}
