package com.intellij.remote.status;

public class ClientStatus {
}
