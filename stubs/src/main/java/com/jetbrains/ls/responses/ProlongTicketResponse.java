// Stand-in for the licence-server protocol's ProlongTicketResponse (com.jetbrains.ls, JetBrains licence server).
package com.jetbrains.ls.responses;

public class ProlongTicketResponse extends AbstractFloatingResponse {
}
