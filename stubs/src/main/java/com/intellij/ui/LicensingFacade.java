// Stand-in for the IntelliJ Platform's LicensingFacade (host API): the licence the IDE runs under.
// The stand-in host has no licence: no facade is ever made.
package com.intellij.ui;

public class LicensingFacade {
  protected LicensingFacade() {}
}
