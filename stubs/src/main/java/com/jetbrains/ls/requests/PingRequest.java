// Stand-in for the licence-server protocol's PingRequest (com.jetbrains.ls, JetBrains licence server): the request's fields.
package com.jetbrains.ls.requests;

public class PingRequest extends AbstractRequest {
    public PingRequest() {
    }
}
