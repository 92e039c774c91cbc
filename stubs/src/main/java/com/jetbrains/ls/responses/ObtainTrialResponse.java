// Stand-in for the licence-server protocol's ObtainTrialResponse (com.jetbrains.ls, JetBrains licence server).
package com.jetbrains.ls.responses;

public class ObtainTrialResponse extends AbstractResponse {
}
