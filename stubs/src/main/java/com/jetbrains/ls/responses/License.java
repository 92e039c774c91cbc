// Stand-in for the licence-server protocol's License (com.jetbrains.ls, JetBrains licence server API).
package com.jetbrains.ls.responses;

/**
 * A licence as the licence server describes it. The stand-in server grants none, so none is ever filled in.
 */
public class License {
}
