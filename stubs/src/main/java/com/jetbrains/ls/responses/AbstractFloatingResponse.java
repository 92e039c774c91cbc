// Stand-in for the licence-server protocol's AbstractFloatingResponse (com.jetbrains.ls): floating-licence replies.
package com.jetbrains.ls.responses;

public abstract class AbstractFloatingResponse extends AbstractResponse {
}
