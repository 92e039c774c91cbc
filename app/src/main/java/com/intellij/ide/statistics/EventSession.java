package com.intellij.ide.statistics;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

import org.jetbrains.annotations.Nullable;

/**
 * One logged activity of a group, from its start (when it was made) to its finish.
 */
public final class EventSession {
  private final FusEventLogger logger;
  private final EventGroup group;
  private final ResolvedTarget target;
  private final String detail;
  private final FusInputEvent event;
  private final long startedAt = System.currentTimeMillis();
  private volatile boolean finished;

  public EventSession(FusEventLogger logger, EventGroup group, @Nullable ResolvedTarget target, @Nullable String detail, long key,
                      @Nullable FusInputEvent event) {
    this.logger = logger;
    this.group = group;
    this.target = target;
    this.detail = detail;
    this.event = event;
  }

  public long getDuration() {
    return System.currentTimeMillis() - startedAt;
  }

  public boolean isFinished() {
    return finished;
  }

  public void finish() {
    finished = true;
  }
}
