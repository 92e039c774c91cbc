package com.intellij.ide.codewithme.model;

public class DateLimitException extends Exception {
}
