// Stand-in for the IntelliJ Platform's VarargEventId (host API): a usage event with any fields.
// The stand-in host sends no statistics: it keeps the last logged fields for the log's owner to see.
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;

public class VarargEventId {
  private final String eventId;
  private volatile List<?> lastLogged;

  public VarargEventId(String eventId) { this.eventId = eventId; }

  public String getEventId() { return eventId; }

  public void log(List<?> pairs) { lastLogged = List.copyOf(pairs); }

  public List<?> getLastLogged() { return lastLogged; }
}
