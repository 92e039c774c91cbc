package com.intellij.ide.codewithme.model;

public class RejectedException extends Exception {
}
