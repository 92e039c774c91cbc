// Stand-in for the licence-server protocol's ObtainTicketRequest (com.jetbrains.ls, JetBrains licence server): the request's fields.
package com.jetbrains.ls.requests;

public class ObtainTicketRequest extends AbstractRequest {
    private final long time;
    private final String projectName;
    private final int requestorProvidedSize;
    private final int previousRequesterProvidedSize;
    private final boolean canExceedSizeLimit;
    private final String projectValue;
    private final String firstValue;
    private final String secondValue;
    private final String idValue;

    public ObtainTicketRequest(long time, String projectName, int requestorProvidedSize, int previousRequesterProvidedSize, boolean canExceedSizeLimit, String projectValue, String firstValue, String secondValue, String idValue) {
        this.time = time;
        this.projectName = projectName;
        this.requestorProvidedSize = requestorProvidedSize;
        this.previousRequesterProvidedSize = previousRequesterProvidedSize;
        this.canExceedSizeLimit = canExceedSizeLimit;
        this.projectValue = projectValue;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.idValue = idValue;
    }
}
