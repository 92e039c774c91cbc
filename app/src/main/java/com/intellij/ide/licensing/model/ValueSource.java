package com.intellij.ide.licensing.model;

public class ValueSource {
}
