// Stand-in for the licence-server protocol's ObtainAnonTrialRequest (com.jetbrains.ls, JetBrains licence server): the request's fields.
package com.jetbrains.ls.requests;

public class ObtainAnonTrialRequest extends AbstractRequest {
    private final long salt;
    private final String machineId;
    private final String clientInfo;
    private final String hostInfo;
    private final String userInfo;
    private final String systemInfo;
    private final String runtimeInfo;
    private final String productCode;
    private final int productVersion;
    private final long timestamp;

    public ObtainAnonTrialRequest(long salt, String machineId, String clientInfo, String hostInfo, String userInfo, String systemInfo, String runtimeInfo, String productCode, int productVersion, long timestamp) {
        this.salt = salt;
        this.machineId = machineId;
        this.clientInfo = clientInfo;
        this.hostInfo = hostInfo;
        this.userInfo = userInfo;
        this.systemInfo = systemInfo;
        this.runtimeInfo = runtimeInfo;
        this.productCode = productCode;
        this.productVersion = productVersion;
        this.timestamp = timestamp;
    }
}
