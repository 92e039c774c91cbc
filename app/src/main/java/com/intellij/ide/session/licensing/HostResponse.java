package com.intellij.ide.session.licensing;

public class HostResponse {
}
