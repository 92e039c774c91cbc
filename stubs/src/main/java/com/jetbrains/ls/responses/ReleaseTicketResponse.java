// Stand-in for the licence-server protocol's ReleaseTicketResponse (com.jetbrains.ls, JetBrains licence server).
package com.jetbrains.ls.responses;

public class ReleaseTicketResponse extends AbstractFloatingResponse {
}
