package com.intellij.ide.licensing;

public class SessionRequest2 {
}
