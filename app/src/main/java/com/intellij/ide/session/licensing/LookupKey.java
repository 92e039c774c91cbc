package com.intellij.ide.session.licensing;

public class LookupKey {
}
