package com.intellij.ide.session;

public class ListingException extends Exception {
}
