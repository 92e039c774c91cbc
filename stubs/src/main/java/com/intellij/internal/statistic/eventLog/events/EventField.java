// Stand-in for the IntelliJ Platform's EventField (host API): a named field of a usage event.
package com.intellij.internal.statistic.eventLog.events;

public class EventField<T> {
  private final String name;

  public EventField(String name) { this.name = name; }

  public String getName() { return name; }
}
