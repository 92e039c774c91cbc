package com.intellij.ide.statistics;

public class EventHandler {
}
