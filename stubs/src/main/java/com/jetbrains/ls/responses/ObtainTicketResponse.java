// Stand-in for the licence-server protocol's ObtainTicketResponse (com.jetbrains.ls, JetBrains licence server).
package com.jetbrains.ls.responses;

public class ObtainTicketResponse extends AbstractFloatingResponse {
}
