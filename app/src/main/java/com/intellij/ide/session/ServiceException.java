package com.intellij.ide.session;

public class ServiceException extends Exception {
}
