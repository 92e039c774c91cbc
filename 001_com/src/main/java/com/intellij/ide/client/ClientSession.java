package com.intellij.ide.client;

public class ClientSession {
}
