package com.intellij.ide.codewithme.model;

public class ValidationException extends Exception {
}
