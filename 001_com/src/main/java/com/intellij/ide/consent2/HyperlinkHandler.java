package com.intellij.ide.consent2;

public class HyperlinkHandler {
}
