package com.intellij.ide.remote.session;

public class ClickAction {
}
