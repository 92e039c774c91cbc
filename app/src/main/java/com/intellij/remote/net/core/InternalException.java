package com.intellij.remote.net.core;

// An internal failure raised while a check runs.
public class InternalException extends RuntimeException {
}
