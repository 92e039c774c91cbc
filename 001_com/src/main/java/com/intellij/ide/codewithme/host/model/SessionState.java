package com.intellij.ide.codewithme.host.model;

public class SessionState {
}
