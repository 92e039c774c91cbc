// Stand-in for the licence-server protocol's ProlongTicketRequest (com.jetbrains.ls, JetBrains licence server): the request's fields.
package com.jetbrains.ls.requests;

public class ProlongTicketRequest extends AbstractRequest {
    private final long time;
    private final String projectName;
    private final String ticketId;
    private final String ticketValue;
    private final String firstValue;
    private final String secondValue;
    private final String idValue;

    public ProlongTicketRequest(long time, String projectName, String ticketId, String ticketValue, String firstValue, String secondValue, String idValue) {
        this.time = time;
        this.projectName = projectName;
        this.ticketId = ticketId;
        this.ticketValue = ticketValue;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.idValue = idValue;
    }
}
