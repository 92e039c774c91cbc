// Stand-in for the licence-server protocol's ObtainAgreementRequest (com.jetbrains.ls, JetBrains licence server): the request's fields.
package com.jetbrains.ls.requests;

public class ObtainAgreementRequest extends AbstractRequest {
    private final long salt;
    private final String machineId;
    private final String clientInfo;
    private final String hostInfo;
    private final String userInfo;
    private final String systemInfo;
    private final String runtimeInfo;
    private final String userName;
    private final String email;
    private final String company;
    private final String country;
    private final String locale;
    private final long timestamp;
    private final boolean accepted;

    public ObtainAgreementRequest(long salt, String machineId, String clientInfo, String hostInfo, String userInfo, String systemInfo, String runtimeInfo, String userName, String email, String company, String country, String locale, long timestamp, boolean accepted) {
        this.salt = salt;
        this.machineId = machineId;
        this.clientInfo = clientInfo;
        this.hostInfo = hostInfo;
        this.userInfo = userInfo;
        this.systemInfo = systemInfo;
        this.runtimeInfo = runtimeInfo;
        this.userName = userName;
        this.email = email;
        this.company = company;
        this.country = country;
        this.locale = locale;
        this.timestamp = timestamp;
        this.accepted = accepted;
    }
}
