// Stand-in for the IntelliJ Platform's ConsentOptions (host API): the consents the IDE knows and the user's answers.
// The stand-in host has no consent texts, so it knows no consents.
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;

import java.util.List;
import java.util.function.Predicate;

public final class ConsentOptions {
  private static final ConsentOptions INSTANCE = new ConsentOptions();
  private static final String EAP_FEEDBACK_ID = "eap";

  private final List<Consent> consents = List.of();

  public static ConsentOptions getInstance() { return INSTANCE; }

  public static Predicate<Consent> condEAPFeedbackConsent() { return c -> EAP_FEEDBACK_ID.equals(c.getId()); }

  /** The known consents that pass the filter, and whether any of them still needs the user's confirmation. */
  public Pair<List<Consent>, Boolean> getConsents(Predicate<? super Consent> filter) {
    List<Consent> matching = consents.stream().filter(filter).toList();
    return Pair.create(matching, matching.stream().anyMatch(c -> !c.isAccepted()));
  }
}
