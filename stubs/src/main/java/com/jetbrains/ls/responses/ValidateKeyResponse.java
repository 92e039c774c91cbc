// Stand-in for the licence-server protocol's ValidateKeyResponse (com.jetbrains.ls, JetBrains licence server).
package com.jetbrains.ls.responses;

public class ValidateKeyResponse extends AbstractResponse {
}
