package com.intellij.ide.codewithme;

public interface Session {
}
