package com.intellij.ide.remote.session;

public class SessionException extends Exception {
}
