package com.intellij.ide.codewithme.model;

public class FlaggedItem {
}
