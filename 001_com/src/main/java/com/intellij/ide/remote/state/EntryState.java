package com.intellij.ide.remote.state;

public class EntryState {
}
