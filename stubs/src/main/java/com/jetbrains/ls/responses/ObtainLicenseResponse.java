// Stand-in for the licence-server protocol's ObtainLicenseResponse (com.jetbrains.ls, JetBrains licence server).
package com.jetbrains.ls.responses;

public class ObtainLicenseResponse extends AbstractResponse {
}
