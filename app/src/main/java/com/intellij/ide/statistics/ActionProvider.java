package com.intellij.ide.statistics;

public class ActionProvider {
}
