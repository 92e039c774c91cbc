// Stand-in for the licence-server protocol's AbstractRequest (com.jetbrains.ls, JetBrains licence server).
package com.jetbrains.ls.requests;

public abstract class AbstractRequest {
    private String buildNumber;

    public void setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
    }
}
