package com.intellij.ide.codewithme.model;

/** The criterion any licence item matches unless it names another. */
public final class DefaultCriterion {
}
