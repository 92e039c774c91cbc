package com.intellij.ide.licensing.model;

public class RequestContext {
}
