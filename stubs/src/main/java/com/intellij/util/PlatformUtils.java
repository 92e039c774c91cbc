// Stand-in for the IntelliJ Platform's PlatformUtils (host API).
package com.intellij.util;

public final class PlatformUtils {
  private PlatformUtils() {}

  public static final String PLATFORM_PREFIX_KEY = "idea.platform.prefix";

  public static String getPlatformPrefix() { return System.getProperty(PLATFORM_PREFIX_KEY, "idea"); }

  public static boolean isJetBrainsClient() { return "JetBrainsClient".equals(getPlatformPrefix()); }
}
