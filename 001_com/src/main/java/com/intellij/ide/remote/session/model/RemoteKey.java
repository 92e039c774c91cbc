package com.intellij.ide.remote.session.model;

public class RemoteKey {
}
