// Stand-in for the licence-server protocol's ResponseCode (com.jetbrains.ls, JetBrains licence server).
package com.jetbrains.ls.responses;

public enum ResponseCode {
    OK,
    ERROR
}
