// Stand-in for the licence-server protocol's ObtainFreeLicenseResponse (com.jetbrains.ls, JetBrains licence server).
package com.jetbrains.ls.responses;

public class ObtainFreeLicenseResponse extends AbstractResponse {
}
