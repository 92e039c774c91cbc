// Stand-in for the licence-server protocol's ObtainAnonTrialResponse (com.jetbrains.ls, JetBrains licence server).
package com.jetbrains.ls.responses;

public class ObtainAnonTrialResponse extends AbstractResponse {
}
