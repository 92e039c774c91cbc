package com.intellij.ide.codewithme.ui;

import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;
import org.jetbrains.annotations.NotNull;

/** The inline banner a banner panel shows its notification in. */
final class NotificationInlineBanner extends InlineBanner {
  private final @NotNull BannerPanel<?> owner;

  NotificationInlineBanner(@NotNull BannerPanel<?> owner, @NotNull String html, @NotNull EditorNotificationPanel.Status status) {
    super(html, status);
    this.owner = owner;
  }

  @NotNull BannerPanel<?> getOwner() {
    return owner;
  }
}
