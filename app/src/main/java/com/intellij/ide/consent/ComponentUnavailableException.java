package com.intellij.ide.consent;

public class ComponentUnavailableException extends Exception {
}
