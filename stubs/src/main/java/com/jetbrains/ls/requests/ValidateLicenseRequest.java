// Stand-in for the licence-server protocol's ValidateLicenseRequest (com.jetbrains.ls, JetBrains licence server): the request's fields.
package com.jetbrains.ls.requests;

public class ValidateLicenseRequest extends AbstractRequest {
    private final long salt;
    private final String machineId;
    private final String userId;
    private final String licenseId;
    private final String clientInfo;
    private final String hostInfo;
    private final String userInfo;
    private final String systemInfo;
    private final String runtimeInfo;
    private final String productCode;
    private final String ticket;
    private final int productVersion;
    private final long timestamp;

    public ValidateLicenseRequest(long salt, String machineId, String userId, String licenseId, String clientInfo, String hostInfo, String userInfo, String systemInfo, String runtimeInfo, String productCode, String ticket, int productVersion, long timestamp) {
        this.salt = salt;
        this.machineId = machineId;
        this.userId = userId;
        this.licenseId = licenseId;
        this.clientInfo = clientInfo;
        this.hostInfo = hostInfo;
        this.userInfo = userInfo;
        this.systemInfo = systemInfo;
        this.runtimeInfo = runtimeInfo;
        this.productCode = productCode;
        this.ticket = ticket;
        this.productVersion = productVersion;
        this.timestamp = timestamp;
    }
}
