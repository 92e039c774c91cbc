package com.intellij.ide.remote.session;

public interface ActionHolder {
}
