package com.intellij.ide.common;

public class MessageFactory {
}
