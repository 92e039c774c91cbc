package com.intellij.ide.licensing;

import org.jetbrains.annotations.NotNull;

/**
 * The licence state of a check that hasn't ended yet: whose it is, under which key, and how long (in
 * milliseconds) activity may go on before the user is told the licence is still pending.
 */
final class PendingStore extends LicenseState {
  private final ClientId2 host;
  private final String licenseKey;
  private final int notificationDelay;

  PendingStore(@NotNull ClientId2 host, long key, String licenseKey, int notificationDelay) {
    this.host = host;
    this.licenseKey = licenseKey;
    this.notificationDelay = notificationDelay;
  }

  ClientId2 getHost() {
    return host;
  }

  String getLicenseKey() {
    return licenseKey;
  }

  int getNotificationDelay() {
    return notificationDelay;
  }
}
