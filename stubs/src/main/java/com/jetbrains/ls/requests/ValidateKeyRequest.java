// Stand-in for the licence-server protocol's ValidateKeyRequest (com.jetbrains.ls, JetBrains licence server): the request's fields.
package com.jetbrains.ls.requests;

public class ValidateKeyRequest extends AbstractRequest {
    private final long salt;
    private final String machineId;
    private final String clientInfo;
    private final String hostInfo;
    private final String userInfo;
    private final String systemInfo;
    private final String runtimeInfo;
    private final String licenseKey;
    private final String productCode;
    private final String ticket;
    private final int productVersion;
    private final long timestamp;

    public ValidateKeyRequest(long salt, String machineId, String clientInfo, String hostInfo, String userInfo, String systemInfo, String runtimeInfo, String licenseKey, String productCode, String ticket, int productVersion, long timestamp) {
        this.salt = salt;
        this.machineId = machineId;
        this.clientInfo = clientInfo;
        this.hostInfo = hostInfo;
        this.userInfo = userInfo;
        this.systemInfo = systemInfo;
        this.runtimeInfo = runtimeInfo;
        this.licenseKey = licenseKey;
        this.productCode = productCode;
        this.ticket = ticket;
        this.productVersion = productVersion;
        this.timestamp = timestamp;
    }
}
