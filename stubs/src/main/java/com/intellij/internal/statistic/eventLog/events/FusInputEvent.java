// Stand-in for the IntelliJ Platform's FusInputEvent (host API).
package com.intellij.internal.statistic.eventLog.events;

import java.awt.event.ActionEvent;

public final class FusInputEvent {
  private final ActionEvent event;

  private FusInputEvent(ActionEvent event) { this.event = event; }

  public static FusInputEvent from(ActionEvent event) { return event == null ? null : new FusInputEvent(event); }

  public ActionEvent getEvent() { return event; }
}
