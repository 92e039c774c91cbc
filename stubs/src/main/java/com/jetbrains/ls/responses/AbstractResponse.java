// Stand-in for the licence-server protocol's AbstractResponse (com.jetbrains.ls, JetBrains licence server):
// a reply carries its code; no reply is made here, the licence server is never reached.
package com.jetbrains.ls.responses;

public abstract class AbstractResponse {
    private ResponseCode responseCode = ResponseCode.ERROR;

    public ResponseCode getResponseCode() {
        return responseCode;
    }
}
