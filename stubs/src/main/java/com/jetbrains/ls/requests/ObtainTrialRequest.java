// Stand-in for the licence-server protocol's ObtainTrialRequest (com.jetbrains.ls, JetBrains licence server): the request's fields.
package com.jetbrains.ls.requests;

import java.util.List;

public class ObtainTrialRequest extends AbstractRequest {
    private final long salt;
    private final String machineId;
    private final String productCode;
    private final String clientInfo;
    private final String hostInfo;
    private final String userInfo;
    private final String systemInfo;
    private final String runtimeInfo;
    private final String userId;
    private final int productVersion;
    private final long timestamp;
    private final List products;
    private final String ticket;

    public ObtainTrialRequest(long salt, String machineId, String productCode, String clientInfo, String hostInfo, String userInfo, String systemInfo, String runtimeInfo, String userId, int productVersion, long timestamp, List products, String ticket) {
        this.salt = salt;
        this.machineId = machineId;
        this.productCode = productCode;
        this.clientInfo = clientInfo;
        this.hostInfo = hostInfo;
        this.userInfo = userInfo;
        this.systemInfo = systemInfo;
        this.runtimeInfo = runtimeInfo;
        this.userId = userId;
        this.productVersion = productVersion;
        this.timestamp = timestamp;
        this.products = products;
        this.ticket = ticket;
    }
}
