package com.intellij.ide.codewithme.consent.session;

public class Callback {
}
