package com.intellij.ide.consent2;

/** A setting the consent panel can switch. */
public interface Toggle {
}
