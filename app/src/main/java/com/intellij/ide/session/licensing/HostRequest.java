package com.intellij.ide.session.licensing;

import org.jetbrains.annotations.NotNull;

import java.util.function.Consumer;

/** A request a licence session sends to its host: its text, and who is told the response. */
public final class HostRequest {
  private final @NotNull String text;
  private final @NotNull Consumer<HostResponse> onResponse;

  public HostRequest(long key, @NotNull String text, @NotNull Consumer<HostResponse> onResponse) {
    this.text = text;
    this.onResponse = onResponse;
  }

  public @NotNull String getText() {
    return text;
  }

  /** Hands the host's response (null when there is none) to the requester. */
  public void respond(HostResponse response) {
    onResponse.accept(response);
  }
}
