// Stand-in for the licence-server protocol's ValidateLicenseResponse (com.jetbrains.ls, JetBrains licence server).
package com.jetbrains.ls.responses;

public class ValidateLicenseResponse extends AbstractResponse {
}
