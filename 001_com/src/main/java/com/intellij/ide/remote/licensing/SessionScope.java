package com.intellij.ide.remote.licensing;

public class SessionScope {
}
