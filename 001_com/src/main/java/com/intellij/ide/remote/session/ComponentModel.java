package com.intellij.ide.remote.session;

public interface ComponentModel {
}
