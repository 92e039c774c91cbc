// Stand-in for the licence-server protocol's ReleaseTicketRequest (com.jetbrains.ls, JetBrains licence server): the request's fields.
package com.jetbrains.ls.requests;

public class ReleaseTicketRequest extends AbstractRequest {
    private final long time;
    private final String ticketId;
    private final String projectName;
    private final String ticketValue;
    private final String firstValue;
    private final String secondValue;
    private final String idValue;

    public ReleaseTicketRequest(long time, String ticketId, String projectName, String ticketValue, String firstValue, String secondValue, String idValue) {
        this.time = time;
        this.ticketId = ticketId;
        this.projectName = projectName;
        this.ticketValue = ticketValue;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.idValue = idValue;
    }
}
