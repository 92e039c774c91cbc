package com.intellij.ide.codewithme.model;

/** A licence item was refused. */
public class RejectedException extends Exception {
}
