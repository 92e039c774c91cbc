package com.intellij.ide.session;

public class HostException extends Exception {
}
