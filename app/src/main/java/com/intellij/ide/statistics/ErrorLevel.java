package com.intellij.ide.statistics;

public class ErrorLevel {
}
