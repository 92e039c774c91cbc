// Stand-in for the IntelliJ Platform's splash screen functions (host API, SplashManager.kt).
// The stand-in host shows no splash, so there is nothing to hide.
package com.intellij.platform.ide.bootstrap;

public final class SplashManagerKt {
  private SplashManagerKt() {}

  public static void hideSplash() {}
}
