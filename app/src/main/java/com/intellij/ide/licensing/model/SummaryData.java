package com.intellij.ide.licensing.model;

public class SummaryData {
}
