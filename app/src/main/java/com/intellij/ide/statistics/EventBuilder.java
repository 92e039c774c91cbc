package com.intellij.ide.statistics;

import com.intellij.internal.statistic.eventLog.events.EventField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects the fields of one usage event, in the order they are added.
 */
public final class EventBuilder {
  private final List<Object[]> pairs = new ArrayList<>();

  public EventBuilder add(EventField<?> field, Object value) {
    pairs.add(new Object[]{field, value});
    return this;
  }

  public List<Object[]> build() {
    return Collections.unmodifiableList(pairs);
  }
}
