// Stand-in for the licence-server protocol's PingResponse (com.jetbrains.ls, JetBrains licence server).
package com.jetbrains.ls.responses;

public class PingResponse extends AbstractFloatingResponse {
}
