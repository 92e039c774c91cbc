// Stand-in for the licence-server protocol's ObtainFreeLicenseRequest (com.jetbrains.ls, JetBrains licence server): the request's fields.
package com.jetbrains.ls.requests;

import java.util.List;

public class ObtainFreeLicenseRequest extends AbstractRequest {
    private final long salt;
    private final String machineId;
    private final String clientInfo;
    private final String hostInfo;
    private final String userInfo;
    private final String systemInfo;
    private final String runtimeInfo;
    private final String licenseId;
    private final String productCode;
    private final int productVersion;
    private final long timestamp;
    private final List products;

    public ObtainFreeLicenseRequest(long salt, String machineId, String clientInfo, String hostInfo, String userInfo, String systemInfo, String runtimeInfo, String licenseId, String productCode, int productVersion, long timestamp, List products) {
        this.salt = salt;
        this.machineId = machineId;
        this.clientInfo = clientInfo;
        this.hostInfo = hostInfo;
        this.userInfo = userInfo;
        this.systemInfo = systemInfo;
        this.runtimeInfo = runtimeInfo;
        this.licenseId = licenseId;
        this.productCode = productCode;
        this.productVersion = productVersion;
        this.timestamp = timestamp;
        this.products = products;
    }
}
