// Stand-in for the licence-server protocol's ObtainAgreementResponse (com.jetbrains.ls, JetBrains licence server).
package com.jetbrains.ls.responses;

public class ObtainAgreementResponse extends AbstractResponse {
}
