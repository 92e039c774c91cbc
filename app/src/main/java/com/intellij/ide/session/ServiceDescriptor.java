package com.intellij.ide.session;

public class ServiceDescriptor {
}
